// Replacement for the MT SDK's gift-code server (it can't be had here): a prop of a gift.
package com.mt.act;

public class Prop {
    public String name;
    public int count;

    @Override
    public String toString() {
        return name + ":" + count;
    }
}

// Replacement for the MT SDK's gift-code server (it can't be had here): a gift and its props.
package com.mt.act;

import java.util.ArrayList;

public class Gift {
    public int id;
    public String name;
    public ArrayList<Prop> content;

    @Override
    public String toString() {
        return id + "|" + name + "|" + content;
    }
}

// Replacement for the MT SDK's gift-code server (it can't be had here): the codes and their gifts
// come from exchange_codes.properties on the class path; a code is redeemed once per run.
package com.mt.util;

import android.app.Activity;

import com.mt.act.Gift;
import com.mt.act.GiftType;
import com.mt.act.Prop;
import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class MtActivity {
    private static final Set<String> redeemed = new HashSet<>();

    private static Properties codes() {
        Properties codes = new Properties();
        try (InputStream in = MtActivity.class.getResourceAsStream("/exchange_codes.properties")) {
            codes.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("exchange_codes.properties unreadable", e);
        }
        return codes;
    }

    private static Gift gift(String line) {
        String[] parts = line.split("\\|");
        Gift gift = new Gift();
        gift.id = Integer.parseInt(parts[0].trim());
        gift.name = parts[1].trim();
        gift.content = new ArrayList<>();
        for (String item : parts[3].split(",")) {
            String[] pair = item.split(":");
            Prop prop = new Prop();
            prop.name = pair[0].trim();
            prop.count = Integer.parseInt(pair[1].trim());
            gift.content.add(prop);
        }
        return gift;
    }

    public static ArrayList<Gift> getGiftByType(GiftType type) {
        ArrayList<Gift> gifts = new ArrayList<>();
        Properties codes = codes();
        for (String code : codes.stringPropertyNames()) {
            gifts.add(gift(codes.getProperty(code)));
        }
        return gifts;
    }

    public static void verifyExchangeCode(Activity activity, String code, VerifyCodeCallBack callBack) {
        String line = code == null ? null : codes().getProperty(code.trim());
        if (line == null || code.trim().isEmpty()) {
            callBack.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
            return;
        }
        Gift gift = gift(line);
        if (LocalDate.parse(line.split("\\|")[2].trim()).isBefore(LocalDate.now())) {
            callBack.verifyResult(VerifyState.CODE_VERIFY_TIMEOUT, gift);
        } else if (!redeemed.add(code.trim())) {
            callBack.verifyResult(VerifyState.CODE_VERIFY_USERD, gift);
        } else {
            callBack.verifyResult(VerifyState.CODE_VERIFY_SUCCESS, gift);
        }
    }
}

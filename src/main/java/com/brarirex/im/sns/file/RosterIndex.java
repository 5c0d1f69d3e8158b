/*
 * Pairs a roster entry with the uppercase index letter used to group contacts. The letter comes
 * from the pinyin of the alias, or of the name when the alias is empty.
 */
package com.brarirex.im.sns.file;

import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.common.PinYinUtil;

import java.util.Locale;

/**
 * @ClassName: RosterIndex
 * @Description: 联系人接口组装对象
 */
public class RosterIndex {

    private YYRoster roster;
    private Character letter;

    public RosterIndex(YYRoster roster) {
        String fullName = TextUtils.isEmpty(roster.getAlias()) ? roster.getName() : roster.getAlias();

        String py = PinYinUtil.converterFromPinYinSpell(fullName);

        // Only the first pinyin character is kept; an empty conversion leaves null, which the next
        // step maps to #.
        String sortString = null;
        if (!TextUtils.isEmpty(py)) {
            sortString = py.substring(0, 1);
        }
        // 正则表达式，判断首字母是否是英文字母
        sortString = sortString != null && sortString.matches("^[a-zA-Z]*") ? sortString : "#";

        this.roster = roster;
        // A letter is uppercased with the default locale, so pinyin zhangsan gives Z; a digit or
        // symbol was already replaced by #, which stays #.
        this.letter = sortString.toUpperCase(Locale.getDefault()).charAt(0);
    }

    public Character getLetter() {
        return letter;
    }

    public void setLetter(Character letter) {
        this.letter = letter;
    }

    public YYRoster getRoster() {
        return roster;
    }

    public void setRoster(YYRoster roster) {
        this.roster = roster;
    }
}

/*
 * City entry for a location list that also serves as its own Comparator. compare walks two
 * spelling lists in step, checking each syllable and then the matching character of the city name.
 * It stops at the first difference, and when one list is a prefix of the other, the shorter one
 * sorts first.
 */
package com.brarirex.bean;

import java.util.Comparator;
import java.util.List;

/**
 * Raw Comparator, so compare takes Objects and casts them; anything but a MyLBSCityBean throws
 * ClassCastException. compare never reads this, so any instance can act as the comparator.
 */
public class MyLBSCityBean implements Comparator{

    /**
     * 城市
     */
    private String cityName;

    /**
     * 城市标识
     */
    private String cityCode;

    /**
     * 城市拼音
     */
    private List<String> citySpelling;

    /**
     * 名称首字母
     */
    private String cityFirstLetter;



    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<String> getCitySpelling() {
        return citySpelling;
    }

    public void setCitySpelling(List<String> citySpelling) {
        this.citySpelling = citySpelling;
    }

    public String getCityFirstLetter() {
        return cityFirstLetter;
    }

    public void setCityFirstLetter(String cityFirstLetter) {
        this.cityFirstLetter = cityFirstLetter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MyLBSCityBean bean1= (MyLBSCityBean) o1;
        String cityName1=bean1.getCityName();
        MyLBSCityBean bean2= (MyLBSCityBean) o2;
        String cityName2=bean2.getCityName();

        // Both spelling lists must be non-null, and each city name needs a character for every
        // spelling entry compared, since charAt(i) is read at each step.
        List<String> sing1=bean1.getCitySpelling();
        List<String> sing2=bean2.getCitySpelling();

        int pos=0;

        if (sing1.size()==sing2.size()){
            for (int i=0;i<sing1.size();i++){
                // Example: for [bei, jing] against [bei, hai], index 0 matches; at index 1,
                // jing.compareTo(hai) is 'j'-'h' = 2, so the first city sorts after.
                pos=sing1.get(i).compareTo(sing2.get(i));
                if (pos!=0){
                    break;
                }
                // Equal syllables can still belong to different characters, so the name character
                // at the same index breaks the tie.
                pos=(String.valueOf(cityName1.charAt(i))).compareTo(String.valueOf(cityName2.charAt(i)));
                if (pos!=0){
                    break;
                }
            }
        }else if (sing1.size()>sing2.size()){
            for (int i=0;i<sing2.size();i++){
                pos=sing1.get(i).compareTo(sing2.get(i));
                if (pos!=0){
                    break;
                }
                pos=(String.valueOf(cityName1.charAt(i))).compareTo(String.valueOf(cityName2.charAt(i)));
                if (pos!=0){
                    break;
                }
            }
            // equal common prefix: the longer spelling sorts after
            if (pos==0){
                pos=1;
            }
        }else if (sing1.size()<sing2.size()){
            for (int i=0;i<sing1.size();i++){
                pos=sing1.get(i).compareTo(sing2.get(i));
                if (pos!=0){
                    break;
                }
                pos=(String.valueOf(cityName1.charAt(i))).compareTo(String.valueOf(cityName2.charAt(i)));
                if (pos!=0){
                    break;
                }
            }
            // The mirror case: [xi] against [xi, an] with no difference returns -1, so the shorter
            // first list sorts first.
            if (pos==0){
                pos=-1;
            }
        }

        // The result is zero only when both lists have equal length and every compared syllable
        // and character matched.
        return pos;
    }
}

/*
 * Builds a table, once at class load, from each BouncyEditText.AnimationType ordinal to a case
 * number: ANIMATION_IN 1, ANIMATION_OUT 2, ANIMATION_NONE 3, and 0 for any other slot.
 */
package com.brarirex.view;

class AnimationTypeSwitchMap {
    static final int[] animationTypeOrdinals;

    static {
        // Each entry catches NoSuchFieldError, so a constant missing at run time leaves its slot
        // at 0.
        animationTypeOrdinals = new int[BouncyEditText.AnimationType.values().length];
        try {
            animationTypeOrdinals[BouncyEditText.AnimationType.ANIMATION_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            animationTypeOrdinals[BouncyEditText.AnimationType.ANIMATION_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            animationTypeOrdinals[BouncyEditText.AnimationType.ANIMATION_NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

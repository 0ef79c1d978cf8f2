/*
 * Builds a lookup table from each CopyOfPlazaaaaView.ANIMTYPE constant's ordinal to a case number
 * from 1 to 29, for use by switches over that enum. A static initializer fills the table once,
 * when the class is first initialized, with one guarded assignment per constant. Because the table
 * is keyed by ordinal but holds its own numbers, a switch branches on these fixed ints, not on the
 * ordinal values. Any slot that no assignment reaches keeps the array default of 0.
 */
package com.elvavan.cnmeach.module.piazza;

// Maps ANIMTYPE ordinals to the case indexes of switches over CopyOfPlazaaaaView.ANIMTYPE
class AnimTypeSwitchMap {
    /**
     * The array is sized by values().length, so there is one slot for each enum constant. Every
     * slot starts at 0. An ordinal whose slot is never set reads back as 0, which matches none of
     * the case numbers 1 to 29.
     */
    static final int[] $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE = new int[CopyOfPlazaaaaView.ANIMTYPE.values().length];

    static {
        // Each assignment sits in its own try. If one constant is absent from the enum loaded at
        // runtime, its NoSuchFieldError leaves only that slot at 0. The remaining assignments, and
        // the class initialization, still finish.
        try {
            // Example: whatever ordinal REDPACKET has, its slot receives 1, so a lookup with
            // REDPACKET yields case 1. The numbers follow the order of these statements.
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.REDPACKET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.GOLDEGG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.COMING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // MAGIC_1 through MAGIC_7 take the consecutive numbers 4 to 10.
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_5.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_6.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_7.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.UFO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.SWORN_COMPLETE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MERRY_CHRISMAS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.HAPPY_NEW_YEAR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.VIP_COMING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.VIP_NUMBER_ONE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.NEW_PEOPLE_KING.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.RICH_PEOPLE_KING.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.GODDESS_COMING.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MEILI_KING.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.SUPER_MINGREN.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.ZHIZUN_MINGREN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.PUTONG_MINGREN.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.SUPER_PALACE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // MAGIC_8 gets 25, not 11, because it is listed after SUPER_PALACE. A case number
            // comes from a constant's position in this block, not from its name.
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.MAGIC_8.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.KONG_MING_DENG.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.QIXI_WELCOME.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.FLY_PIG.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // FLY_HORSE takes 29, the highest number assigned. Changing any existing number would
            // change which case that constant reaches in a switch that reads this table.
            $SwitchMap$com$elvavan$cnmeach$module$piazza$CopyOfPlazaaaaView$ANIMTYPE[CopyOfPlazaaaaView.ANIMTYPE.FLY_HORSE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
    }
}

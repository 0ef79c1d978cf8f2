// Stand-in for the fork's short name of YoYo (see YoYo.java here): b_2.a(..) composes and plays,
// b_2.b_3 is the end callback.
package com.daimajia.androidanimations.library;

public class b_2 extends YoYo {

    /** Called with the played animator when it ends. */
    public interface b_3 extends YoYo.b_3 {
    }

    private b_2() {
    }
}

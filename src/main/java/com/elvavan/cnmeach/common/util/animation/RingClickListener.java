package com.elvavan.cnmeach.common.util.animation;

public class RingClickListener {
}

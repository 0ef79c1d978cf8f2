package com.elvavan.cnmeach.common.view.flake;

public class Flake {
}

package com.elvavan.cnmeach.common.view;

public interface ImageWorkerCallback {
}

package com.alipay.m.scan.huoyan.model;

import java.io.Serializable;

/**
 * Stand-in for the scanner SDK's scan request: where codes come from, the label of the manual
 * input button, and the kinds of UI and result asked for.
 */
public class DecodeRequest implements Serializable {
    private boolean fromAlbum;
    private String inputButtonText;
    private int uiType;
    private int resultType;

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    public String getInputButtonText() {
        return inputButtonText;
    }

    public void setInputButtonText(String inputButtonText) {
        this.inputButtonText = inputButtonText;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}

package com.alipay.m.cashier.ui.fragments;

import android.graphics.Bitmap;

/**
 * Implemented by the host activity. Returning null makes the fragment fall back to loading the
 * image from qrUrl.
 */
public interface CashierWaitingQrcodeFragment$BitmapProvider {

    Bitmap getBitmap( String qrCode );
}

package com.alipay.m.scan.huoyan.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alipay.m.scan.huoyan.model.DecodeCallback;
import com.alipay.m.scan.huoyan.model.DecodeRequest;

/**
 * Stand-in for the scanner SDK's scan screen. There is no camera: a text field and a button labelled
 * with the request's input-button text hand a typed code, when there is one, to the host activity's
 * DecodeCallback; the platform side hands in scanned codes through {@link #onCodeScanned}.
 */
public class OcrDecodeFragment extends Fragment {
    private static final String ARG_REQUEST = "decodeRequest";

    public static OcrDecodeFragment getInstance(DecodeRequest request) {
        OcrDecodeFragment fragment = new OcrDecodeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DecodeRequest request = (DecodeRequest) getArguments().getSerializable(ARG_REQUEST);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText codeInput = new EditText(getActivity());
        Button inputButton = new Button(getActivity());
        inputButton.setText(request.getInputButtonText());
        inputButton.setOnClickListener(v -> {
            if (codeInput.getText().length() > 0) {
                callback().onDecodeResult(codeInput.getText().toString(), 1);
            }
        });
        root.addView(codeInput);
        root.addView(inputButton);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        callback().onDecodeStart();
    }

    /** Platform side: hands a code read by the camera to the host activity (match type 0). */
    public boolean onCodeScanned(String code) {
        return callback().onDecodeResult(code, 0);
    }

    private DecodeCallback callback() {
        return (DecodeCallback) getActivity();
    }
}

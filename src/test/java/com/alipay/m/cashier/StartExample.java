/*
 * Signs an admin in through the login service found by interface name, then starts the cashier and
 * builds its activity from the intent recorded on the shadow application. After draining the main
 * looper it prints the title, the amount and the enter label. It then draws the decor view into a
 * bitmap, draws the guide dialog's window over it if one is showing, and saves the result as a
 * PNG. Native graphics mode is what makes the drawing produce real pixels.
 */
package com.alipay.m.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.m.cashier.ui.activity.CashierPreorderActivity;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.m.infrastructure.integration.MerchantAppID;
import com.alipay.m.login.bean.LoginOperatorInfo;
import com.alipay.m.login.extservice.LoginExtService;
import com.alipay.mobile.framework.MicroApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The platform's part of starting the cashier, on the stand-ins of stubs/ under Robolectric: sign an
 * operator in, start CashierApp by its app id, launch the activity it started, print what the screen
 * shows and write it to target/cashier-start.png. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        AlipayMerchantApplication app = AlipayMerchantApplication.getInstance();
        MicroApplicationContext context = app.getMicroApplicationContext();
        LoginOperatorInfo operator = new LoginOperatorInfo();
        operator.setUserId("2088000000000001");
        operator.setOperatorId("0001");
        // The operator type is set before sign-in, so the cashier starts for an admin.
        operator.setOperatorType(LoginExtService.OPERATOR_TYPE_ADMIN);
        context.<LoginExtService>getExtServiceByInterface(LoginExtService.class.getName()).signIn(operator);

        context.startApp(null, MerchantAppID.CASHIER, null);
        // Building from the recorded intent lets the activity receive whatever extras the start
        // supplied.
        Intent started = shadowOf(app).getNextStartedActivity();
        CashierPreorderActivity activity = Robolectric.buildActivity(CashierPreorderActivity.class, started).setup().get();
        // Idling runs any work posted during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("title:  " + activity.getActionBar().getTitle());
        System.out.println("amount: " + ((TextView) activity.findViewById(R.id.amountInput)).getText());
        System.out.println("enter:  " + ((TextView) activity.findViewById(R.id.btn_enter)).getText());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A dialog has its own window outside the
        // decor, so its decor is drawn onto the same canvas afterwards to sit on top.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            System.out.println("guide:  shown on top");
            guide.getWindow().getDecorView().draw(canvas);
        }
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/cashier-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}

/*
 * Checks helpers outside the collect flow: ImageZoomUtil's scaling, padding and cropping on a
 * three-colour bitmap, the fixed answers of MockPaymentService, and that the Parcelable responses
 * and OTP data read back every field after a trip through a Parcel. roundTrip writes one value and
 * reads it back from the same parcel, and each parcelling check relies on it. Native graphics mode
 * lets drawn pixels be read back by colour.
 */
package com.alipay.m.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.m.cashier.biz.MockPaymentService;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.biz.model.PayResponse;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.extservice.model.CashierDiscountInfo;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.util.ImageZoomUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J16 (ImageZoomUtil), J17 (MockPaymentService), and the Parcelables that cross screens and TradeService. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest extends CashierTestBase {

    @Test
    public void zoomScalesAndPadsOrKeepsTheMiddleHalf() {
        // 100x50 at the default 160 dpi: blue left quarter, red middle half, green right quarter.
        Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // The first canvas paints the whole bitmap red, then clips to the left 25 columns and
        // paints them blue.
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.RED);
        canvas.clipRect(0, 0, 25, 50);
        canvas.drawColor(Color.BLUE);
        // A new canvas drops that clip, so only the right 25 columns turn green.
        canvas = new Canvas(source);
        canvas.clipRect(75, 0, 100, 50);
        canvas.drawColor(Color.GREEN);
        BitmapDrawable drawable = new BitmapDrawable(app.getResources(), source);

        // Height 100 gives x2 (the width 900 / 9 gives x1); below 200 dpi both shrink by 0.65: 130x65.
        Bitmap zoomed = ImageZoomUtil.zoomDrawable(drawable, 900, 100).getBitmap();
        // 140 wide is the 130-wide scaled image with transparent columns at both edges, which the
        // alpha checks at x 2 and 137 expect; blue shows at x 7 and green at x 132.
        assertEquals(140, zoomed.getWidth());
        assertEquals(65, zoomed.getHeight());
        assertEquals(0, Color.alpha(zoomed.getPixel(2, 30)));
        assertEquals(Color.BLUE, zoomed.getPixel(7, 30));
        assertEquals(Color.RED, zoomed.getPixel(70, 30));
        assertEquals(Color.GREEN, zoomed.getPixel(132, 30));
        assertEquals(0, Color.alpha(zoomed.getPixel(137, 30)));

        Bitmap middle = ImageZoomUtil.zoomDrawableCropped(drawable, 900, 100, true).getBitmap();
        // The middle half of 130 is 65 columns, red from the first to the last.
        assertEquals(65, middle.getWidth());
        assertEquals(Color.RED, middle.getPixel(0, 30));
        assertEquals(Color.RED, middle.getPixel(64, 30));
        Bitmap whole = ImageZoomUtil.zoomDrawableCropped(drawable, 900, 100, false).getBitmap();
        // Without cropping all 130 columns are kept, starting with blue.
        assertEquals(130, whole.getWidth());
        assertEquals(Color.BLUE, whole.getPixel(0, 30));
    }

    @Test
    public void mockServiceAnswersByItsOwnRules() {
        MockPaymentService mock = new MockPaymentService();
        // preOrder succeeds even for an empty request.
        assertEquals(1, mock.preOrder(new OrderPaymentRequest()).getResult());

        OrderPaymentRequest request = new OrderPaymentRequest();
        request.setTotalFee("1");
        // A total fee of 1 makes the mock fail.
        PayResponse failed = mock.pay(request);
        assertEquals(0, failed.getResult());
        assertEquals("mockeLoginName", failed.getDetailErrorCode());

        request.setTotalFee("2");
        PayResponse discounted = mock.pay(request);
        assertEquals(1, discounted.getResult());
        assertTrue(discounted.isQuotaAlert());
        assertEquals("50", discounted.getDiscountInfo().getDiscountAmount());

        request.setTotalFee("1.00");
        // The fee 1.00 is not treated like 1: this pay succeeds with fixed payer and amount and no
        // discount.
        PayResponse plain = mock.pay(request);
        assertEquals(1, plain.getResult());
        assertEquals("测试用户", plain.getPayerName());
        assertEquals("738.56", plain.getAmount());
        assertFalse(plain.isQuotaAlert());
        assertNull(plain.getDiscountInfo());

        // An empty query answers with result 2, and an empty refund with null.
        assertEquals(2, mock.query(new QueryRequest()).getResult());
        assertNull(mock.refund(new RefundRequest()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void responsesAndCodesSurviveParcelling() {
        CashierPreorderResponse preorder = new CashierPreorderResponse();
        preorder.result = 1;
        preorder.errorCode = "E";
        preorder.errorMsg = "M";
        preorder.outTradeNo = "OUT1";
        preorder.type = 3;
        preorder.qrUrl = "qrcode/1.png";
        preorder.qrCode = "QR1";
        preorder.amount = "12.50";
        preorder.memo = "memo";
        preorder.merchantOrderNo = "MO1";
        preorder.originalRequest = "total_fee=12.50";
        CashierPreorderResponse p = roundTrip(preorder);
        // Joining all fields into one string checks them in one assertion; a field read back in a
        // different order from the one it was written in shows up here as a mismatch.
        assertEquals("1 E M OUT1 3 qrcode/1.png QR1 12.50 memo MO1 total_fee=12.50",
                p.result + " " + p.errorCode + " " + p.errorMsg + " " + p.outTradeNo + " " + p.type + " " + p.qrUrl
                        + " " + p.qrCode + " " + p.amount + " " + p.memo + " " + p.merchantOrderNo + " "
                        + p.originalRequest);

        OtpData otp = new OtpData();
        otp.setData("281234567890");
        otp.setType(OtpData.SOUND_WAVE);
        OtpData o = roundTrip(otp);
        // SOUND_WAVE reads back as soundwave.
        assertEquals("281234567890 soundwave", o.getData() + " " + o.getType());

        CashierOrderAndPayResponse paid = new CashierOrderAndPayResponse();
        paid.result = 1;
        paid.errorCode = "E";
        paid.errorMsg = "M";
        paid.outTradeNo = "OUT1";
        paid.isForOutside = 1;
        paid.isPreOrder = 1;
        paid.payerName = "张三";
        paid.payAmount = "12.50";
        // The nested discount info is filled in too, so it must survive inside the outer parcel.
        paid.discountInfo = new CashierDiscountInfo();
        paid.discountInfo.setRealAmount("10.50");
        paid.discountInfo.setDiscountAmount("2.00");
        paid.discountInfo.setDiscountNames("A+B");
        paid.quotaAlert = 1;
        paid.preOrderNo = "PRE1";
        paid.realAmount = "10.50";
        paid.tradeNo = "T1";
        paid.tradeTime = "2024-01-01 10:00:00";
        paid.type = 2;
        paid.withdrawArrivalTimeEnd = "W";
        paid.resultHandled = 1;
        CashierOrderAndPayResponse r = roundTrip(paid);
        assertEquals("1 E M OUT1 1 1 张三 12.50 10.50 2.00 A+B 1 PRE1 10.50 T1 2024-01-01 10:00:00 2 W 1",
                r.result + " " + r.errorCode + " " + r.errorMsg + " " + r.outTradeNo + " " + r.isForOutside + " "
                        + r.isPreOrder + " " + r.payerName + " " + r.payAmount + " " + r.discountInfo.getRealAmount()
                        + " " + r.discountInfo.getDiscountAmount() + " " + r.discountInfo.getDiscountNames() + " "
                        + r.quotaAlert + " " + r.preOrderNo + " " + r.realAmount + " " + r.tradeNo + " " + r.tradeTime
                        + " " + r.type + " " + r.withdrawArrivalTimeEnd + " " + r.resultHandled);
    }
}

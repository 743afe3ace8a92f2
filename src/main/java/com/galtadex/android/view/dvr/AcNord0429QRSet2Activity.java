/*
 * Shows a QR code carrying Wi-Fi credentials. start passes the SSID, password and umid as extras,
 * and parseIntent stores them. initData draws a random number, builds a small JSON object with a
 * version, the SSID, the password and that number, encodes it with CodecUtil, and renders it once
 * the image view has been laid out. Tapping the id__heard_bi_btn view builds a second payload from
 * the same SSID, password and random number with WifiCodeBuilder, opens the next screen with it
 * and closes this one. randomCode is the state that ties the two payloads together.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import lib.app.core.util.WifiCodeBuilder;
import lib.codec.core.util.CodecUtil;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Random;

public class AcNord0429QRSet2Activity extends AcNord0429WithBackActivity {
    @BindView(R.id.id__iv_qrcode)
    public ImageView nordf0429iv_qr_code;

    private String umid;
    private String wifiSsid;
    private String wifiPassword;
    /**
     * Set once in initData and read again on click, so both payloads carry the same number.
     */
    public int randomCode;

    public static void start(Context context, String umid, String wifiSsid, String wifiPassword) {
        Intent intent = new Intent(context, AcNord0429QRSet2Activity.class);
        intent.putExtra("wifiSSid", wifiSsid);
        intent.putExtra("wifiPwd", wifiPassword);
        intent.putExtra("umid", umid);
        context.startActivity(intent);
    }

    @OnClick(R.id.id__heard_bi_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__heard_bi_btn:
                String qrcontent = WifiCodeBuilder.build(wifiSsid, wifiPassword, String.valueOf(randomCode));
                AcNord0429APSet3Activity.start(getActivity(), qrcontent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // The keys read here match the extras written by start.
        this.wifiSsid = getIntent().getStringExtra("wifiSSid");
        this.wifiPassword = getIntent().getStringExtra("wifiPwd");
        this.umid = getIntent().getStringExtra("umid");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Random random = new Random();
        // nextInt(8999) returns 0 to 8998, so the code ranges from 1000 to 9998 and is always four
        // digits.
        randomCode = random.nextInt(8999) + 1000;//生成4位随机数
        // The SSID and password are inserted as JSON strings, quoted and escaped.
        String json = "{" +
                "\"v\": 1," +
                "\"s\": " + JSON.toJSONString(wifiSsid) + "," +
                "\"p\": " + JSON.toJSONString(wifiPassword) + "," +
                "\"r\": " + randomCode +
                "}";
        try {
            // Whitespace and '*' characters are stripped from the encoded text. If UTF-8 encoding
            // were to throw, json would keep the plain JSON text.
            json = CodecUtil.encode(json.getBytes("UTF-8")).replaceAll("[\\s*\t\n\r]", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // json is reassigned above, so it cannot be captured by the anonymous class; this copy is
        // effectively final.
        String qrContent = json;
        // Posting defers the width read until the view has been laid out; reading it directly in
        // initData could give 0. The square size uses the width for both sides.
        nordf0429iv_qr_code.post(new Runnable() {
            @Override
            public void run() {
                int qrCodeWidth = nordf0429iv_qr_code.getWidth();
                renderQrCode(qrContent, nordf0429iv_qr_code, qrCodeWidth, qrCodeWidth);
            }
        });
    }

    /**
     * Encodes with zero margin, trims the result to its dark modules, then paints it row by row,
     * black for set bits and white otherwise. Because w and h are replaced by the cropped size,
     * the bitmap can be smaller than requested. Any exception is printed, and the image view is
     * left unchanged.
     */
    public void renderQrCode(String qrcontent, ImageView qr_code, int w, int h) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // 设置字符集编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //边空距，多少个黑点
            hints.put(EncodeHintType.MARGIN, 0);
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(qrcontent, format, w, h, hints);
            //裁切掉不必要的边距
            bitMatrix = cropMatrix(bitMatrix);
            h = bitMatrix.getHeight();
            w = bitMatrix.getWidth();
            int[] pixels = new int[w * h];
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    // BitMatrix.get takes (x, y), so j is the column and i is the row, matching
                    // the row-major index i * w + j.
                    if (bitMatrix.get(j, i))
                        pixels[i * w + j] = 0xff000000;
                    else
                        pixels[i * w + j] = 0xffffffff;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            qr_code.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bounding box of set bits into a new matrix at the origin. For example, a box of
     * {3, 3, 200, 200} gives a 200 by 200 matrix where input (i + 3, j + 3) becomes (i, j).
     */
    private static BitMatrix cropMatrix(BitMatrix input) {
        int[] enclosingRect = input.getEnclosingRectangle();
        // The box is {left, top, width, height}.
        int resWidth = enclosingRect[2];
        int resHeight = enclosingRect[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (input.get(i + enclosingRect[0], j + enclosingRect[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_qrset2;
    }
}

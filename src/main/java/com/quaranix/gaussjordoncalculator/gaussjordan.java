/*
 * Runs matrixfunc.gaussv2 on a copy of the shared matrix matrixfunc.a and shows the outcome.
 * onCreate copies the matrix, sets the details flag from its width, clears the shared step text,
 * times the gaussv2 call, then shows the elapsed milliseconds and the step text in a monospace
 * font from the app's assets. It clears step and steps again afterwards, so each opening starts
 * from empty values. Buttons resize the text, close the screen or open store pages, and a banner
 * ad is requested.
 */
package com.quaranix.gaussjordoncalculator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class gaussjordan extends AppCompatActivity {
    private int textSize=14;
    private TextView textView,speed,speed2;
    private LinearLayout gauss_jordon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.getBooleanExtra("key", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gauss_jordon);
        textView = findViewById(R.id.answer);
        speed = findViewById(R.id.speed);
        speed2 = findViewById(R.id.speed2);
        matrixfunc matrix=new matrixfunc();
        // The sizes come from matrixfunc.a, so it must hold at least one row before this screen
        // opens.
        // gaussv2 works on tmat, a separate array of the same rows and columns as matrixfunc.a.
        double tmat[][]= new double[matrixfunc.a.length][matrixfunc.a[0].length];
        matrix.matcopy(matrixfunc.a, tmat);
        // Columns minus one below 7 turns details on: a 3x4 matrix gives 3, so true, and a 7x8
        // matrix gives 7, so false. The flag is set before gaussv2 runs.
        if(matrixfunc.a[0].length-1<7) {
            matrixfunc.details=true;
        }
        else{
            matrixfunc.details=false;
        }
        long start = System.nanoTime();
        // Cleared before the run so the answer view shows only what step holds after this call.
        matrixfunc.step="";
        matrix.gaussv2(tmat);
        long end = System.nanoTime();
        long result=(end-start);
        // Integer division truncates to whole milliseconds, so 2,999,999 ns shows as 2.
        speed.setText("time: ms="+Long.toString(result/1000000));
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Consolas.ttf");
        textView.setTypeface(tf);
        textView.setText(matrixfunc.step);
        if (Build.VERSION.SDK_INT >= 17) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        // Reset after display so the next use starts from empty text and a zero count.
        matrixfunc.step="";
        matrixfunc.steps=0;
        Button zoomin = findViewById(R.id.zoomin);
        Button zoomout = findViewById(R.id.zoomout);
        Button rates = findViewById(R.id.rates);
        Button pro =findViewById(R.id.pro);
        Button exit =findViewById(R.id.exit);

        AdView adView66 = findViewById(R.id.adView66);
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("ca-app-pub-0000000000000000/0000000000")
                .build();
        adView66.loadAd(adRequest2);

        zoomin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text starts at 14 sp and moves one sp per press, kept within 7 to 35 sp by this
                // check and the one in zoomout.
                if(textSize<35) {
                    textSize = textSize + 1;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(textSize>7) {
                    textSize = textSize - 1;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes only this screen; the static matrixfunc.a keeps its contents.
                gaussjordan.this.finish();
            }
        });

        rates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = getPackageName();
                try {
                    // The market: link needs an installed store app; if none handles it,
                    // startActivity throws ActivityNotFoundException and the same page opens as a
                    // web link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same fallback as the rate button, but for a fixed package name rather than this
                // app's own.
                String packageName = "com.quaranix.gaussjordancalculatorpro";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
    }

}

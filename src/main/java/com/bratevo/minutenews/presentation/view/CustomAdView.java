/*
 * Shows a banner ad and a placeholder text view in one frame layout. The banner is built in code
 * and added at index 0, so it sits beneath the inflated placeholder, centered horizontally. loadAd
 * starts a request after a short delay, and when the listener's f callback runs, the placeholder
 * fades out and is then removed. destroy tears the banner down and nulls it, after which any
 * pending or later load does nothing.
 */
package com.bratevo.minutenews.presentation.view;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.choice.format.DateFormatter;
import c.d.b.b.a.c_2;
import c.d.b.b.a.e_2;
import c.d.b.b.a.f_2;
import c.d.b.b.a.h_2;
import c.d.b.b.e.a.c8;
import c.d.b.b.e.a.f9;

import com.bratevo.minutenews.R;

import java.util.Objects;

public class CustomAdView extends FrameLayout {

    public h_2 adView;
    public TextView dummyAdView;

    public CustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.parts_ad_banner, this);

        dummyAdView = findViewById(R.id.dummyAd);

        adView = new h_2(getContext());
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(f_2.l);
        adView.setAdListener(new AdBannerListener());

        addView(adView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void loadAd() {
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // The check runs when the post fires, 100 ms later, so a destroy in between drops
                // the request.
                if (adView != null) {
                    adView.a(new e_2(new e_2.a_2(), null));
                }
            }

        }, 100);
    }

    public void destroy() {
        if (adView != null) {
            removeView(adView);

            adView.removeAllViews();

            f9 adManager = adView.a;
            Objects.requireNonNull(adManager);
            // A RemoteException here is logged and does not stop adView from being nulled below.
            try {
                c8 interaction = adManager.h;
                if (interaction != null) {
                    interaction.destroy();
                }
            } catch (RemoteException e) {
                DateFormatter.logError("#007 Could not call remote method.", e);
            }
            adView = null;
        }
    }

    /**
     * Fades out the placeholder view once the banner has loaded.
     */
    public class AdBannerListener extends c_2 implements Animation.AnimationListener {

        @Override
        public void f() {
            if (dummyAdView != null) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ad_animation);
                animation.setAnimationListener(this);
                dummyAdView.startAnimation(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // dummyAdView is nulled after removal, so any later f callback skips the animation.
            dummyAdView.setVisibility(View.GONE);
            removeView(dummyAdView);
            dummyAdView = null;
        }

        @Override
        public void g() {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }

}

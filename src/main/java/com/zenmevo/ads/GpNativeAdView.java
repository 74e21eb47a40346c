package com.zenmevo.ads;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.base.common.AppPreferences;
import com.base.common.CommonUtils;
import com.base.common.ProjectConfig;
import com.base.util.ServerInfo;
import com.base.util.ViewInjector;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenmevo.retrofit.model.AppInfo;

import java.util.ArrayList;

public final class GpNativeAdView {

    LinearLayout container;
    MainActivity activity;
    /**
     * All rotation state below is static, so it is shared by every GpNativeAdView and survives
     * across instances.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    private static int colorIndex = 0;
    private static int adIndex = 0;
    private static int[] bgColors;
    private static int priorityIndex = 0;
    private static boolean preferBackList = true;
    private static boolean preferPriorityList = false;

    private static DisplayImageOptions imageOptions;

    static {

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    }
    
    public GpNativeAdView(MainActivity activity,LinearLayout container){
    	this.activity = activity;
    	this.container = container;
    	// The static colour array is overwritten by each new instance from the same resource.
    	bgColors = activity.getResources().getIntArray(R.array.custom_ad_bg_colors);
    	if(ProjectConfig.downloadCustomAd) {
            AppPreferences appPreferences = AppPreferences.getInstance(activity);
            boolean isCallToServerdone = appPreferences.preferences.getBoolean(
                    AppPreferences.gpAdCallToServerKey + appPreferences.keySuffix, false);
            // Registration runs at most once while the stored flag is true. AppRegistrar clears
            // that flag after repeated failures, which makes this retry on a later construction.
            if (!isCallToServerdone) {
                String domain = ServerInfo.getDomain();
                String fieldsForInsert = activity.getString(R.string.container_folder);
                AppRegistrar appRegistrar = new AppRegistrar();
                appRegistrar.register(activity, domain, fieldsForInsert);
            }
        }
    }

    public final void loadNextAd(GpadDatabaseHelper db){
        AppInfo item = null;
        // The back list keeps the turn for four ads, the priority list for two; each hands it on
        // sooner at the end of its list, and at once when it is empty.
        if(preferBackList) {
            ArrayList<AppInfo> arrayList = new ArrayList();
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            Cursor c = sqLiteDatabase.rawQuery("select * from table_gpad WHERE priority = 1 and breaking = 0", null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                AppInfo model = new AppInfo();
                model.appId = Long.valueOf(c.getString(c.getColumnIndex("time")));
                model.breaking = c.getInt(c.getColumnIndex("breaking"));
                model.priority = c.getInt(c.getColumnIndex("priority"));
                model.style = c.getInt(c.getColumnIndex("style"));
                model.size = c.getString(c.getColumnIndex("size"));
                model.message = c.getString(c.getColumnIndex("message"));
                model.appName = c.getString(c.getColumnIndex("app_name"));
                model.iconUrl = c.getString(c.getColumnIndex("icon_url"));
                model.packageName = c.getString(c.getColumnIndex("pakage"));
                model.gallery = c.getInt(c.getColumnIndex("gallery"));
                arrayList.add(model);
                c.moveToNext();
            }
            c.close();
            if (arrayList.size()>0){
                // adIndex is shared with the modulo-4 rotation and is used as a list index,
                // taken modulo the size as the list may have shrunk since the last call.
                item = arrayList.get(adIndex % arrayList.size());
                adIndex++;
                if (adIndex>=arrayList.size()){
                    adIndex = 0;
                }
                // Every fourth back-list ad, or the last of the list, hands the next turn to
                // the priority list.
                if (adIndex%4==0){
                    preferBackList = false;
                    preferPriorityList = true;
                }
            }else {
                preferBackList = false;
                preferPriorityList = true;
            }
        }
        // The priority list is consulted when the back list gave no ad, its turn included.
        if (item == null){
            if (preferPriorityList) {
                ArrayList<AppInfo> priorityList = db.getPriorityGpadEntries();
                if (priorityList.size() > 0) {
                    // As above, priorityIndex is taken modulo the size of a list that may have shrunk.
                    item = priorityList.get(priorityIndex % priorityList.size());
                    priorityIndex++;
                    if (priorityIndex >= priorityList.size()) {
                        priorityIndex = 0;
                    }
                    if (priorityIndex % 2 == 0) {
                        preferBackList = true;
                        preferPriorityList = false;
                    }
                } else {
                    preferBackList = true;
                    preferPriorityList = false;
                }
            }
        }

        // The fallback picks a random ad and restarts the rotation at the back list.
        if (item==null){
            ArrayList<AppInfo> allAds = db.getAllGpadEntries();
            if (allAds.size()>0) {
                // randomInt is passed size - 1, so the range includes the last entry only if
                // randomInt's bound is inclusive.
                item = allAds.get(CommonUtils.randomInt(allAds.size() - 1));
            }
            preferBackList = true;
            preferPriorityList = false;
            adIndex = 0;
            priorityIndex = 0;
        }

        if (item!=null){
            // The random position only decides the half-star or full-star icon in bindAdView.
            bindAdView(item,CommonUtils.randomInt(100),db);
        }else {
            container.setVisibility(View.GONE);
        }
    }

    public final void showAd(AppInfo item,GpadDatabaseHelper db){
        bindAdView(item,CommonUtils.randomInt(100),db);
    }

    private void bindAdView(final AppInfo item, int position, GpadDatabaseHelper db){
        int published = db.getRunStatusInt("is_published");
        // When image validation is on, nothing is shown until the run-status row has is_published
        // = 1. An empty run-status table reads as 0.
        if (published!=1 && ProjectConfig.exImageValidation){
            container.setVisibility(View.GONE);
            return;
        }
        ImageView icon = (ImageView) container.findViewById(R.id.ivGpAppIcon);
        final TextView app_name = (TextView) container.findViewById(R.id.tvGpAppName);
        TextView message = (TextView) container.findViewById(R.id.tvGpMessage);
        ImageView ivHalfStar = (ImageView) container.findViewById(R.id.icHalfStar);
        if (position%2==0){
            ivHalfStar.setBackgroundResource(R.drawable.ic_star_half);
        }else {
            ivHalfStar.setBackgroundResource(R.drawable.ic_star_full);
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openAppPage(activity, item.packageName);
            }
        });
        if (ProjectConfig.showColorBgForCustomAd) {
            if (colorIndex > (bgColors.length - 1)) {
                colorIndex = 0;
            }
            // The background colour is picked at random. colorIndex is incremented and wrapped but
            // never used to pick a colour.
            container.setBackgroundColor(bgColors[CommonUtils.randomInt(bgColors.length - 1)]);
            colorIndex++;
        }
        app_name.setText(item.appName + "");
        message.setText(item.message);
        try {
            if (ProjectConfig.rainbowEffectCustomAd && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                String text = app_name.getText().toString();

                // the color text span.
                final RainbowTextStyle span = new RainbowTextStyle(activity);

                // the spannable string, containing the given text.
                final SpannableString spannable = new SpannableString(text);
                // The span covers the whole name. Resetting the text on each animation frame makes
                // updateDrawState run again with the new offset.
                spannable.setSpan(span, 0, text.length(), 0);

                // the animator.
                ObjectAnimator animator = ObjectAnimator.ofFloat(span,
                        new Property<RainbowTextStyle, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
                            @Override
                            public void set(RainbowTextStyle colorSpan, Float value) {
                                // set the value (the offset proportion that will be used to translate the gradient
                                // texture matrix) to our color span object.
                                colorSpan.offset = value;
                            }

                            @Override
                            public Float get(RainbowTextStyle object) {
                                return object.offset;
                            }
                        },

                        // animate the offset proportion from 0 to 100f.
                        0f, 100f);

                animator.setEvaluator(new FloatEvaluator());
                animator.addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // set the spannable again so the text is redrawn with the moved gradient
                                // every time the animation updates.
                                app_name.setText(spannable);
                            }
                        });
                animator.setInterpolator(new LinearInterpolator());
                // The offset runs from 0 to 100 over three minutes and repeats while the name
                // view is in a window; binding the view again stops the earlier animator.
                animator.setDuration(180000L);
                // we set our animator to continuously repeat.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                // Each name view gets one listener, which starts and stops the animator held as
                // the view's tag.
                if (app_name.getTag() instanceof ObjectAnimator) {
                    ((ObjectAnimator) app_name.getTag()).cancel();
                } else {
                    app_name.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            ((ObjectAnimator) v.getTag()).start();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            ((ObjectAnimator) v.getTag()).cancel();
                        }
                    });
                }
                app_name.setTag(animator);

                // and finally start the animation!
                animator.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        imageLoader.displayImage(item.iconUrl, icon, imageOptions);
        try {
            if(MainActivity.viewStyle!=null){
                // This is applied after binding so the injected style overrides the defaults. Any
                // failure here is logged and ignored.
                ViewInjector.inject(container,MainActivity.viewStyle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * A span that fills text with a mirrored vertical gradient of the rainbow colours, rotated to
     * run horizontally and shifted by the offset.
     */
    final static class RainbowTextStyle extends CharacterStyle implements UpdateAppearance {
        // the shader.
        private Shader shader = null;
        // the color array to be used in the shader.
        private final int[] colors;

        // the transformation matrix.
        private Matrix matrix = new Matrix();

        // the proportion offset.
        float offset = 0f;

        /**
         * Ctor.
         *
         * @param context the context. used here to get the rainbow
         *                color array.
         */
        public RainbowTextStyle(Context context) {
            // just load the array from the resources.
            colors = context.getResources().getIntArray(R.array.rainbow);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // we set the paint style to fill, so the text will be filled by our shader.
            tp.setStyle(Paint.Style.FILL);

            // multiply the font size by the colors length. We want a gradient text,
            // so the size is defined by the color array length.
            float textSize = tp.getTextSize() * colors.length;

            float translateSpeed = offset;

            // we define here our shader. Let's use linear gradient, starting from 0 to text size.
            if (shader == null) {
                // The shader is built only once, from the first text size seen. Later size changes
                // keep the original gradient length.
                shader = new LinearGradient(0f, 0f, 0f, textSize, colors, null, Shader.TileMode.MIRROR);
            }

            // restore the original state of the matrix.
            matrix.reset();

            // rotate our gradient texture.
            matrix.setRotate(90f);

            // change the translate according to the given offset.
            matrix.postTranslate(textSize * translateSpeed, 0);

            // assign the transformation matrix to the shader.
            shader.setLocalMatrix(matrix);

            // and finally define the shader to our paint object.
            tp.setShader(shader);
        }
    }

}

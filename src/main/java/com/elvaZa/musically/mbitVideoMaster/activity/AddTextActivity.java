/*
 * Builds a styled text label on an Android screen: the user types the text in a dialog and picks
 * font, text colors, size, opacity and shadow from galleries, seek bars and buttons, and the
 * preview TextView is restyled after each change. onCreate loads font and color names from
 * string-array resources into item lists, marks the first entry of each, hands the lists to
 * adapters and attaches the listener fields. Those listeners share the activity's style fields
 * (colors, size, shadow offset and radius, and two mode flags), so each one redraws using the
 * latest values the others left behind. Text color is painted as a vertical gradient shader whose
 * two ends are either both textColor or textColor and strokeColor. One dialog field holds
 * whichever dialog is open, so opening one closes the other.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.helpers.AddTextBackClickListener;
import app.media.helpers.BackPressClickListener;
import app.media.helpers.StickerSaveClickListener;
import app.media.helpers.TextStyleDialogListener;

import adapters.ColorAdapter;
import adapters.FontAdapter;

import app.sticker.model.CheckedItem;
import app.sticker.model.ToggleItem;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import java.io.File;
import java.util.ArrayList;

public class AddTextActivity extends AppCompatActivity
{
    public Activity hostActivity;
    public RelativeLayout textViewLayout;
    public TextView textView;
    public File outputFile;
    public ImageView inputButton, fontButton,
            textColorButton, textStyleButton,
            boldFontButton, singleColorButton, singleColorSelected,
            multiColorButton, multiColorSelected;
    public LinearLayout fontLayout, colorLayout, textStyleLayout;

    public CheckBox colorCheckBox;
    public Gallery fontGallery, colorGallery, shadowColorGallery;

    public SeekBar textSizeSeekBar, opacitySeekBar
            , shadowOffsetSeekBar, shadowRadiusSeekBar;

    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter, shadowColorAdapter;

    /**
     * textSize feeds both the TextView size and the gradient geometry in applyTextGradient;
     * shadowOffset and shadowRadius are read by every setShadowLayer call, so a change on one seek
     * bar keeps the other's last value.
     */
    public int fontStyleIndex = 0, textSize = 30,
            shadowOffset = 0, shadowRadius = 0;

    /**
     * Color strings in the form Color.parseColor accepts, taken from the color array resource;
     * parseColor throws IllegalArgumentException on anything else.
     */
    public String textColor, strokeColor, shadowColor;
    public Typeface tf;

    /**
     * editingTextColor chooses whether a palette pick writes textColor (true) or strokeColor
     * (false); useSingleColor chooses whether the gradient uses textColor at both ends (true) or
     * blends into strokeColor (false).
     */
    public boolean editingTextColor = true, useSingleColor = true;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Item lists whose flags mark the current pick; the color and shadow galleries get separate
     * lists built from the same names.
     */
    public ArrayList<CheckedItem> colorList = new ArrayList<CheckedItem>();
    public ArrayList<CheckedItem> shadowColorList = new ArrayList<CheckedItem>();
    public ArrayList<ToggleItem> fontList = new ArrayList<ToggleItem>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);

        hostActivity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        final ImageView back = (ImageView) toolbar.findViewById(R.id.tvBack);
        final ImageView done = (ImageView) toolbar.findViewById(R.id.tvDone);
        TextView title = (TextView) toolbar.findViewById(R.id.tvTitle);
        title.setText("Add Text");
        back.setOnClickListener(new AddTextBackClickListener(AddTextActivity.this));
        done.setOnClickListener(new StickerSaveClickListener(AddTextActivity.this));
        toolbar.setNavigationOnClickListener(new BackPressClickListener(AddTextActivity.this));

        textViewLayout = (RelativeLayout) findViewById(R.id.textviewLayout);
        textView = (TextView) findViewById(R.id.textView);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTextDialog();
            }
        });

        AppController.onAdTriggered(AddTextActivity.this);
        AppController.showAd(AddTextActivity.this);
        inputButton = (ImageView) findViewById(R.id.inputKet);
        fontButton = (ImageView) findViewById(R.id.btn_font);
        textColorButton = (ImageView) findViewById(R.id.btn_textColor);
        textStyleButton = (ImageView) findViewById(R.id.btn_textStyle);
        fontLayout = (LinearLayout) findViewById(R.id.fontLayout);
        colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
        textStyleLayout = (LinearLayout) findViewById(R.id.textStyleLayout);
        boldFontButton = (ImageView) findViewById(R.id.btn_normal_bold_font);
        singleColorButton = (ImageView) findViewById(R.id.btn_singleColor);
        singleColorSelected = (ImageView) findViewById(R.id.btn_singleColor_seleted);
        multiColorButton = (ImageView) findViewById(R.id.btn_multiColor);
        multiColorSelected = (ImageView) findViewById(R.id.btn_multiColor_seleted);

        inputButton.setOnClickListener(clickListener);
        fontButton.setOnClickListener(clickListener);
        textColorButton.setOnClickListener(clickListener);
        textStyleButton.setOnClickListener(clickListener);
        boldFontButton.setOnClickListener(clickListener);
        singleColorButton.setOnClickListener(clickListener);
        multiColorButton.setOnClickListener(clickListener);

        // Each FontFamily name becomes an unmarked item; the names are later passed to
        // Typeface.createFromAsset as asset paths, so each must name a font file under assets.
        fontList.clear();
        String[] names = getResources().getStringArray(R.array.FontFamily);
        for (String name : names) {
            fontList.add(new ToggleItem(name, false));
        }
        colorList.clear();
        names = getResources().getStringArray(R.array.colorArray);
        for (String name : names) {
            colorList.add(new CheckedItem(name, false));
            shadowColorList.add(new CheckedItem(name, false));
        }

        fontAdapter = new FontAdapter(hostActivity);
        fontGallery = (Gallery) findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);

        // Guarded so an empty font array leaves nothing marked instead of throwing on get(0).
        if (fontList.size() > 0) {
            ToggleItem item = fontList.get(DEFAULT_INDEX);
            item.enabled = true;
        }
        try {
            // The adapter's list is refilled with the same item objects, so the enabled flags set
            // here and in fontItemClickListener are what the adapter sees.
            fontAdapter.fonts.clear();
            fontAdapter.fonts.addAll(fontList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fontAdapter.notifyDataSetChanged();
        fontGallery.setOnItemClickListener(fontItemClickListener);

        colorAdapter = new ColorAdapter(hostActivity);
        colorGallery = (Gallery) findViewById(R.id.colorGallery);
        colorGallery.setAdapter(colorAdapter);

        if (colorList.size() > 0) {
            CheckedItem item = colorList.get(DEFAULT_INDEX);
            item.selected = true;
        }

        colorAdapter.setColors(colorList);
        colorGallery.setOnItemClickListener(colorItemClickListener);
        // Default text color is the first palette entry and the second color is the second entry,
        // so the color array needs at least two names; both color buttons are tinted to show them.
        textColor = colorAdapter.getColor(0).name;
        strokeColor = colorAdapter.getColor(1).name;
        try {
            singleColorButton.setColorFilter(Color.parseColor(textColor));
            multiColorButton.setColorFilter(Color.parseColor(strokeColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        shadowColorAdapter = new ColorAdapter(hostActivity);
        shadowColorGallery = (Gallery) findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setAdapter(shadowColorAdapter);
        // The shadow gallery has its own items, so its selection leaves the text color's alone.
        shadowColorAdapter.setColors(shadowColorList);
        shadowColorGallery.setOnItemClickListener(shadowColorClickListener);
        // Default shadow color is the palette entry at index 10, though no shadow item is marked
        // selected at start.
        shadowColor = shadowColorAdapter.getColor(10).name;

        // All four seek bars share one listener that tells them apart by view id.
        textSizeSeekBar = (SeekBar) findViewById(R.id.seekBar);
        textSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowOffsetSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);

        colorCheckBox = (CheckBox) findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(colorCheckListener);

        // useSingleColor is still true here, so the first gradient has textColor at both ends and
        // the text shows one solid color.
        try {
            tf = Typeface.createFromAsset(hostActivity.getAssets(), fontAdapter.getFont(0).name);
            textView.setTypeface(tf);
            if (useSingleColor) {
                applyTextGradient(textColor, textColor);
            } else {
                applyTextGradient(textColor, strokeColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the open text-entry or font-style dialog; both creators call dismissFontDialog first,
     * so at most one is tracked at a time.
     */
    public AlertDialog dialog;
    public void showTextDialog() {
        try {
            dismissFontDialog();

            ContextThemeWrapper ctw = new ContextThemeWrapper(hostActivity
                    , android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

            AlertDialog.Builder builder = new AlertDialog.Builder(ctw, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("Enter Text");
            // Not cancelable, so back and outside touches are ignored and only Ok or Cancel closes
            // the dialog.
            builder.setCancelable(false);
            final EditText editText = new EditText(hostActivity);
            editText.setHint("Enter Your Text");
            editText.setTextColor(Color.BLACK);
            // Prefilled with the current label so the user edits rather than retypes it.
            editText.setText(textView.getText().toString());
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        textView.setText(editText.getText().toString());
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return;
                        }
                    }
                    try {
                        // This dialog is the callback's parameter, not the field; the field keeps
                        // its reference until the next dismissFontDialog nulls it.
                        if (dialog != null)
                            dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes whichever dialog the shared field holds, not only the font-style one, and clears the
     * field so a later call does nothing.
     */
    public void dismissFontDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checkbox turns the two-color gradient on when checked and back to solid textColor when
     * unchecked; only the drawing changes, the stored colors stay.
     */
    public View.OnClickListener colorCheckListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            boolean isChecked = ((CheckBox) view).isChecked();
            if (isChecked) {
                useSingleColor = false;
                applyTextGradient(textColor, strokeColor);
            } else {
                useSingleColor = true;
                applyTextGradient(textColor, textColor);
            }
        }
    };

    /**
     * A pick clears every mark, marks the tapped entry and writes its name into textColor or
     * strokeColor according to editingTextColor. Example: after the second color button is tapped
     * editingTextColor is false, so a pick replaces strokeColor and the gradient shows it only
     * while the checkbox is checked.
     */
    public OnItemClickListener colorItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

            for (int i = 0; i < colorList.size(); i++) {
                CheckedItem item = colorList.get(i);
                item.selected = false;
            }

            CheckedItem item = colorList.get(index);
            item.selected = true;
            colorAdapter.setColors(colorList);

            if (editingTextColor) {
                textColor = colorAdapter.colors.get(index).name;
            } else {
                strokeColor = colorAdapter.colors.get(index).name;
            }

            if (useSingleColor) {
                applyTextGradient(textColor, textColor);
            } else {
                applyTextGradient(textColor, strokeColor);
            }

            // Retints both color buttons so they always show the current pair, whichever one
            // changed.
            try {
                singleColorButton.setColorFilter(Color.parseColor(textColor));
                multiColorButton.setColorFilter(Color.parseColor(strokeColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Marks only the tapped font, refreshes the adapter, then loads that font's asset file into
     * the preview; this load is outside any try.
     */
    public OnItemClickListener fontItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

            for (int i = 0; i < fontList.size(); i++) {
                ToggleItem item = fontList.get(i);
                item.enabled = false;
            }

            ToggleItem item = fontList.get(index);
            item.enabled = true;
            try {
                fontAdapter.fonts.clear();
                fontAdapter.fonts.addAll(fontList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fontAdapter.notifyDataSetChanged();
            tf = Typeface.createFromAsset(hostActivity.getAssets(), fontAdapter.fonts.get(index).name);
            textView.setTypeface(tf);
        }
    };

    /**
     * Marks the tapped shadow entry and reapplies the shadow with the current radius and offset in
     * the new color.
     */
    public OnItemClickListener shadowColorClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

            for (int i = 0; i < shadowColorList.size(); i++) {
                CheckedItem item = shadowColorList.get(i);
                item.selected = false;
            }

            CheckedItem item = shadowColorList.get(index);
            item.selected = true;
            shadowColorAdapter.setColors(shadowColorList);
            shadowColor = shadowColorAdapter.colors.get(index).name;

            // Removing the shader makes setTextColor below take effect, so after a shadow pick the
            // text draws in solid textColor until another call to applyTextGradient.
            textView.getPaint().setShader(null);
            textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
            textView.setTextColor(Color.parseColor(textColor));
            textView.invalidate();
        }
    };

    /**
     * onProgressChanged applies every change as the thumb moves; the start and stop tracking
     * callbacks do nothing.
     */
    public OnSeekBarChangeListener seekBarListener = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBar:
                    textSize = progress;
                    // TextView.setTextSize(float) takes scaled pixels, so progress 30 gives 30sp;
                    // the value is also stored for the gradient.
                    textView.setTextSize(progress);
                    break;

                case R.id.textOpacitySeekBar:
                    try {
                        // Progress 40 gives alpha 0.4, fading the whole view including its shadow.
                        textView.setAlpha(progress / 100f);
                    } catch (Exception e) {

                    }
                    break;

                // Integer division first: progress 0 gives -10, progress 7 gives 1 - 10 = -9,
                // progress 50 gives 0, progress 100 gives 10; the same value is used for x and y,
                // so the shadow moves diagonally.
                case R.id.shadwoXYSeekBar:
                    // progress is scaled down and centred so the offset can go negative
                    shadowOffset = (progress / 5) - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;

                case R.id.shadowRadiosSeekBar:
                    // Progress 23 gives radius 4 by integer division; radius 0 removes the shadow
                    // in setShadowLayer.
                    shadowRadius = progress / 5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * The parameters hide the fields of the same names, so callers pick which pair to draw. The
     * gradient runs down the y axis from y = textSize to y = 2 * textSize with CLAMP: with
     * textSize 30, rows above y 30 are the first color, rows below y 60 are the second, and rows
     * between blend. Equal colors give a solid fill.
     */
    public void applyTextGradient(String textColor, String strokeColor) {
        TextPaint paint = textView.getPaint();
        Shader textShader = new LinearGradient(0, textSize,
                0, textSize * 2,
                new int[]{Color.parseColor(textColor), Color.parseColor(strokeColor)}
                , new float[]{0, 1}, Shader.TileMode.CLAMP);
        paint.setShader(textShader);
        // Stroke width affects drawing only when the paint's style includes stroke.
        textView.getPaint().setStrokeWidth(5);
        textView.invalidate();
    }

    /**
     * One listener for seven buttons, matched by identity against the fields; the panel buttons
     * hide all option panels before showing their own so one panel is visible at a time.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            if (view == inputButton) {
                showTextDialog();
            } else if (view == fontButton) {
                hideOptionLayouts();
                fontLayout.setVisibility(View.VISIBLE);
            } else if (view == textColorButton) {
                hideOptionLayouts();
                colorLayout.setVisibility(View.VISIBLE);
                singleColorSelected.setVisibility(editingTextColor ? View.VISIBLE : View.GONE);
                // The text color panel shows the single-color marker only while picks edit the
                // text color. editingTextColor is left as it was.
                return;
            } else if (view == textStyleButton) {
                hideOptionLayouts();
                textStyleLayout.setVisibility(View.VISIBLE);
            } else if (view == boldFontButton) {
                try {
                    dismissFontDialog();
                    ContextThemeWrapper ctw = new ContextThemeWrapper(hostActivity
                            , android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw, R.style.Theme_AppCompat_Light_Dialog);

                    builder.setTitle("Font Style");
                    // Opens the FontStyle choices with the item at fontStyleIndex preselected; the
                    // pick is handled by TextStyleDialogListener, which gets this activity.
                    builder.setSingleChoiceItems(R.array.FontStyle, fontStyleIndex
                            , new TextStyleDialogListener(AddTextActivity.this));
                    dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view == singleColorButton) {
                singleColorSelected.setVisibility(View.VISIBLE);
                multiColorSelected.setVisibility(View.GONE);
                // Single and multi buttons only switch which color the palette edits and swap
                // their drawables and markers; whether the gradient uses two colors is still set
                // by the checkbox.
                editingTextColor = true;
                singleColorButton.setImageResource(R.drawable.btn_color1_hover);
                multiColorButton.setImageResource(R.drawable.btn_color2);
            } else if (view == multiColorButton) {
                multiColorSelected.setVisibility(View.VISIBLE);
                singleColorSelected.setVisibility(View.GONE);
                editingTextColor = false;
                singleColorButton.setImageResource(R.drawable.btn_color1);
                multiColorButton.setImageResource(R.drawable.btn_color2_hover);
            }
        }
    };

    @SuppressLint("WrongConstant")
    public void hideOptionLayouts() {
        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
    }
}

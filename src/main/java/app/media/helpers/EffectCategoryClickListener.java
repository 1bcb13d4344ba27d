/*
 * Handles a tap on an effect theme in VideoPreviewActivity. It swaps the theme list for the effect
 * panel with a slide-in animation and refills the activity's shared categories list with the
 * chosen theme's labelled icons. It then installs a new horizontal adapter on the effect list.
 * That adapter gets a UnityEffectSelectListener bound to the theme name, so a later tap on an
 * effect sends the theme and its index to Unity.
 */
package app.media.helpers;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.sticker.listener.OnItemClickListener;
import app.sticker.model.LabelEntry;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

public class EffectCategoryClickListener implements OnItemClickListener {
    /**
     * Every view, list, layout manager and adapter this click touches is a field of this activity.
     * The listener itself holds nothing else.
     */
    public final VideoPreviewActivity activity;

    public EffectCategoryClickListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(View view, int position) {
        // The effect panel is shown and the theme list hidden before the new list is built. The
        // right_to_left animation is loaded with the application instance as its context, not the
        // activity.
        activity.effectOptions.setVisibility(View.VISIBLE);
        activity.categoryList.setVisibility(View.GONE);
        activity.effectOptions.startAnimation(AnimationUtils.loadAnimation(AppController.instance, R.anim.right_to_left));
        // The theme name picks the branch below. It is also handed to UnityEffectSelectListener,
        // which prefixes it to each effect index.
        final String themeName = activity.effects.get(position).name;
        // The same list object is refilled in place. Clearing first keeps an earlier theme's
        // effects from piling up. A name that matches no branch leaves the list empty, so the
        // panel shows no effects.
        activity.categories.clear();
        // equals is case-sensitive, so only these exact names get entries. Order matters, because
        // an entry's position is the index sent to Unity. For example, "Lotus" is third here, at
        // index 2, and sends "General_2".
        if (themeName.equals("General")) {
            // Thirteen General effects, indexes 0 to 12. Only the position, not the label text,
            // becomes part of the Unity message.
            activity.categories.add(new LabelEntry(R.drawable.ic_general_disc_rock, "Disc Rock"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_beat_king, "Beat King"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_lotus, "Lotus"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_tiger_roar, "Tiger Roar"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_casset, "Cassette"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_facebook_emoji, "Facebook Emoji"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_dots_everywhre, "Dots Everywhere"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_popcorn, "Popcorn"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_ghost, "Ghost"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_maple_leaves, "Maple Leaves"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_music_unbitable, "Music Unbeatable"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_monsoon, "Monsoon"));
            activity.categories.add(new LabelEntry(R.drawable.ic_general_flying_plane, "Flying Airplane"));
        } else if (themeName.equals("Love")) {
            // Six Love effects. "Dance With Beats" is last, at index 5, and sends "Love_5".
            activity.categories.add(new LabelEntry(R.drawable.ic_love_love_is_in_air, "Love Is In Air"));
            activity.categories.add(new LabelEntry(R.drawable.ic_love_lost_in_love, "Lost In Love"));
            activity.categories.add(new LabelEntry(R.drawable.ic_love_love_monsoon, "Love Monsoon"));
            activity.categories.add(new LabelEntry(R.drawable.ic_love_rose_theme, "Rose Theme"));
            activity.categories.add(new LabelEntry(R.drawable.ic_love_emoji_love, "Emoji Love"));
            activity.categories.add(new LabelEntry(R.drawable.ic_love_dance_with_circle, "Dance With Beats"));
        } else if (themeName.equals("Birthday")) {
            // Six Birthday effects, indexes 0 to 5.
            activity.categories.add(new LabelEntry(R.drawable.ic_birthday_lucky_birthday, "Lucky Birthday"));
            activity.categories.add(new LabelEntry(R.drawable.ic_birthday_golden_time, "Golden Time"));
            activity.categories.add(new LabelEntry(R.drawable.ic_birthday_birthday_vibes, "Birthday Vibes"));
            activity.categories.add(new LabelEntry(R.drawable.ic_birthday_falling_stars, "Falling Stars"));
            activity.categories.add(new LabelEntry(R.drawable.ic_birthday_birthday_bash, "Birthday Bash"));
            activity.categories.add(new LabelEntry(R.drawable.ic_birthday_favourite, "Favourite"));
        } else if (themeName.equals("Festival")) {
            // Five Festival effects, indexes 0 to 4.
            activity.categories.add(new LabelEntry(R.drawable.ic_festival_fireworks, "Fire Works"));
            activity.categories.add(new LabelEntry(R.drawable.ic_festival_star_fall, "Stars Fall"));
            activity.categories.add(new LabelEntry(R.drawable.ic_festival_new_year, "New Year"));
            activity.categories.add(new LabelEntry(R.drawable.ic_festival_play_on_bit, "Play On Beat"));
            activity.categories.add(new LabelEntry(R.drawable.ic_festival_celebration, "Celebration"));
        } else if (themeName.equals("Neon")) {
            // Nine Neon effects, indexes 0 to 8.
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_neon_glow, "Neon Glow"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_music_of_yellow, "Music Of Yellow"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_star_bit, "Star Beat"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_gradient_block, "Gradient Block"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_flowry_dance, "Flowery Dance"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_rhythm_neon, "Rhytham Neon"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_flare_spectrum, "Flare Spectrum"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_light_in_neon, "Light In Neon"));
            activity.categories.add(new LabelEntry(R.drawable.ic_neon_motion_spectrum, "Motion Spectrum"));
        } else if (themeName.equals("Smoke")) {
            // Six Smoke effects. "Fog", at index 5, sends "Smoke_5".
            activity.categories.add(new LabelEntry(R.drawable.ic_smoke_smoke, "Smoke"));
            activity.categories.add(new LabelEntry(R.drawable.ic_smoke_color_smoke, "Color Smoke"));
            activity.categories.add(new LabelEntry(R.drawable.ic_smoke_buring_flame, "Burning Frame"));
            activity.categories.add(new LabelEntry(R.drawable.ic_smoke_air_smoke, "Air Smoke"));
            activity.categories.add(new LabelEntry(R.drawable.ic_smoke_feel_the_fire, "Feel The Fire"));
            activity.categories.add(new LabelEntry(R.drawable.ic_smoke_fog, "Fog"));
        }

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means not reversed. A new
        // manager is built and stored on the activity on every tap.
        activity.layoutManager = new LinearLayoutManager(activity, 0, false);
        activity.effectList.setLayoutManager(activity.layoutManager);
        // EffectAdapter is an inner class, so it is created through the activity instance. It
        // takes the refilled list and a listener bound to this theme name, and it replaces any
        // adapter left from an earlier theme.
        activity.effectAdapter = activity.new EffectAdapter(activity.activity, activity.categories, new UnityEffectSelectListener(activity, themeName));
        activity.effectList.setAdapter(activity.effectAdapter);
    }
}

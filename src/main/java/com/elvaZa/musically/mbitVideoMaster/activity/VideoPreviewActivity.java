/*
 * Hosts the Unity player view as a full-size video preview and surrounds it with buttons that
 * either open one of three horizontal picker panels (effect categories, themes, overlays) or start
 * other activities to pick a photo, music, frame, sticker or text. Every choice ends up as a
 * UnityPlayer.UnitySendMessage call to the "TalkToUnity" object, naming a method and passing a
 * file path or "None". Picked results come back through onActivityResult, keyed by the
 * request-code fields, and a picked photo first goes through a 9:16 crop step. The activity is the
 * single click listener for its buttons, dispatching on view id, and animation() keeps at most one
 * picker panel visible. A guide overlay is shown only on the first launch, tracked by the
 * "isGuided" preference key.
 */
package com.elvaZa.musically.mbitVideoMaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.helpers.DialogCancelClickListener;
import app.media.helpers.EffectCategoryClickListener;
import app.media.helpers.HeightSyncRunnable;
import app.media.helpers.ItemPositionClickListener;
import app.media.helpers.UnityThemeSelectListener;
import app.sticker.listener.OnItemClickListener;
import app.sticker.model.IndexedLabel;
import app.sticker.model.IndexedName;
import app.sticker.model.LabelEntry;
import app.sticker.model.MediaItem;
import app.common.prefs.PrefsHelper;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VideoPreviewActivity extends UnityPlayerActivity implements View.OnClickListener
{
	/**
	 * Request codes matched in onActivityResult; each launch reuses one of these, and the text
	 * button reuses stickerPickRequest, so its result is handled by the sticker branch.
	 */
	public int framePickRequest = 3;
	public int photoPickRequest = 1;
	public int musicPickRequest = 2;
	public int stickerPickRequest = 4;
	/**
	 * Set to this in onCreate and used as the Context for adapters, Glide requests, intents and
	 * the exit dialog.
	 */
	public Activity activity;
	public ImageView saveButton, addPhotoButton, addMusicButton,
			effectButton, themeButton, frameButton, stickerButton,
			textButton, overlayButton, backEffectButton;
	public FrameLayout previewFrame;
	public RelativeLayout effectPanel, themePanel, overlayPanel, mainLayout, guidePanel;
	public RecyclerView categoryList, effectList, themeList, overlayList;
	public LinearLayout effectOptions;
	public EffectCategoryAdapter categoryAdapter;
	public EffectAdapter effectAdapter;
	public ThemeAdapter themeAdapter;
	public OverlayAdapter overlayAdapter;
	public LinearLayoutManager layoutManager;
	/**
	 * These lists are passed by reference to their adapters, and getItemCount reads their size on
	 * each call, so items added after setup only show once the adapter is notified.
	 */
	public ArrayList<IndexedLabel> effects = new ArrayList<>();
	public ArrayList<IndexedName> themes = new ArrayList<>();
	public ArrayList<LabelEntry> categories = new ArrayList<>();
	public ArrayList<MediaItem> overlays = new ArrayList<>();
	/**
	 * Reused for each activity launch in onClick; only the most recent intent is kept.
	 */
	public Intent launchIntent;
	/**
	 * Index of the "None" overlay, which is added first in onCreate; a click at this index sends
	 * "None" to Unity instead of loading an image.
	 */
	public static final int NONE_POSITION = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// mUnityPlayer, used further down, is an inherited field, so the base class setup runs
		// before anything here.
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.activity_video_preview);
		activity = this;
		// Needs the layout already set, because it looks up the toolbar and its back view.
		setupToolbar(this);
		AppController.onAdTriggered(this);
		saveButton = (ImageView) findViewById(R.id.tvSave);

		previewFrame = (FrameLayout) findViewById(R.id.frameLayout);
		mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
		categoryList = (RecyclerView) findViewById(R.id.rvEffectCategory);
		effectPanel = (RelativeLayout) findViewById(R.id.rlEffect);
		effectOptions = (LinearLayout) findViewById(R.id.llEffect);
		backEffectButton = (ImageView) findViewById(R.id.imgBackEffect);
		effectList = (RecyclerView) findViewById(R.id.rvEffect);
		themePanel = (RelativeLayout) findViewById(R.id.rlTheme);
		themeList = (RecyclerView) findViewById(R.id.rvTheme);
		overlayPanel = (RelativeLayout) findViewById(R.id.rlOverlay);
		overlayList = (RecyclerView) findViewById(R.id.rvOverlay);
		addPhotoButton = (ImageView) findViewById(R.id.imgAddPhoto);
		addMusicButton = (ImageView) findViewById(R.id.imgAddMusic);
		effectButton = (ImageView) findViewById(R.id.imgEffect);
		themeButton = (ImageView) findViewById(R.id.imgTheme);
		frameButton = (ImageView) findViewById(R.id.imgFrame);
		stickerButton = (ImageView) findViewById(R.id.imgSticker);
		textButton = (ImageView) findViewById(R.id.imgText);
		overlayButton = (ImageView) findViewById(R.id.imgOverlay);
		guidePanel = (RelativeLayout) findViewById(R.id.rlGuide);

		// free memory before attaching the Unity view
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();

		// Index 0 puts the Unity view beneath any other children of the frame, and MATCH_PARENT on
		// both sides makes it fill the frame.
		previewFrame.addView(mUnityPlayer.getView(), 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// All buttons share this activity as listener; onClick switches on the view id, so a new
		// button also needs a case there.
		saveButton.setOnClickListener(this);
		backEffectButton.setOnClickListener(this);
		addPhotoButton.setOnClickListener(this);
		addMusicButton.setOnClickListener(this);
		effectButton.setOnClickListener(this);
		themeButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		overlayButton.setOnClickListener(this);
		guidePanel.setOnClickListener(this);

		// List order fixes the position handed to EffectCategoryClickListener, e.g. tapping "Neon"
		// reports position 4.
		effects.add(new IndexedLabel(R.drawable.ic_general_effect, "General"));
		effects.add(new IndexedLabel(R.drawable.ic_love_effect, "Love"));
		effects.add(new IndexedLabel(R.drawable.ic_birthday_effect, "Birthday"));
		effects.add(new IndexedLabel(R.drawable.ic_festival_effect, "Festival"));
		effects.add(new IndexedLabel(R.drawable.ic_neon_effect, "Neon"));
		effects.add(new IndexedLabel(R.drawable.ic_smoke_effect, "Smoke"));

		// A LinearLayoutManager can be attached to only one RecyclerView, so a fresh instance is
		// created for each list and the field ends up holding the last one.
		layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		categoryList.setLayoutManager(layoutManager);
		categoryAdapter = new EffectCategoryAdapter(activity, effects, new EffectCategoryClickListener(this));
		categoryList.setAdapter(categoryAdapter);

		// Runs HeightSyncRunnable on the UI thread one second later, after the first layout pass
		// has had time to complete.
		mainLayout.postDelayed(new HeightSyncRunnable(this), 1000L);

		// Order fixes the position passed to UnityThemeSelectListener, from 0 for "Blinker Zoom"
		// to 5 for "Solo".
		themes.add(new IndexedName(R.drawable.ic_blinker_zoom_theme, "Blinker Zoom"));
		themes.add(new IndexedName(R.drawable.ic_blinker_theme, "Blinker"));
		themes.add(new IndexedName(R.drawable.ic_bw_zoom_theme, "BW Zoom"));
		themes.add(new IndexedName(R.drawable.ic_black_and_white_theme, "Black & White"));
		themes.add(new IndexedName(R.drawable.ic_solo_zoom_theme, "Solo Zoom"));
		themes.add(new IndexedName(R.drawable.ic_solo_theme, "Solo"));

		layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		themeList.setLayoutManager(layoutManager);
		themeAdapter = new ThemeAdapter(activity, themes, new UnityThemeSelectListener(this));
		themeList.setAdapter(themeAdapter);

		// The "None" entry reuses the first overlay image as its thumbnail, but the click handler
		// returns at position 0 before loading it.
		overlays.add(new MediaItem("None", R.drawable.ic_none, R.drawable.ic_overlay_img_1));
		overlays.add(new MediaItem("Overlay 1", R.drawable.ic_overlay_1, R.drawable.ic_overlay_img_1));
		overlays.add(new MediaItem("Overlay 2", R.drawable.ic_overlay_2, R.drawable.ic_overlay_img_2));
		overlays.add(new MediaItem("Overlay 3", R.drawable.ic_overlay_3, R.drawable.ic_overlay_img_3));

		layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		overlayList.setLayoutManager(layoutManager);
		overlayAdapter = new OverlayAdapter(activity, overlays);
		overlayList.setAdapter(overlayAdapter);

		// Only the presence of the key matters; the stored "true" is never read here, so the guide
		// appears once per install of these preferences.
		if(PrefsHelper.getPrefs().contains("isGuided"))
		{
			guidePanel.setVisibility(View.GONE);
		}
		else
		{
			guidePanel.setVisibility(View.VISIBLE);
			PrefsHelper.editor.putString("isGuided", "true");
			// commit writes the preference synchronously, so the flag is stored before the guide
			// can be dismissed.
			PrefsHelper.editor.commit();
		}
	}

	/**
	 * Binds each effect category's icon and name and reports the tapped position to the listener
	 * supplied by the activity.
	 */
	public class EffectCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public Activity activity;
		public ArrayList<IndexedLabel> effects;
		public OnItemClickListener clickListener;

		public class CategoryViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView icon;
			public LinearLayout container;
			public TextView nameText;

			public CategoryViewHolder(View itemView)
			{
				super(itemView);
				icon = (ImageView) itemView.findViewById(R.id.imgIcon);
				container = (LinearLayout) itemView.findViewById(R.id.llMain);
				nameText = (TextView) itemView.findViewById(R.id.tvName);
				// Icon width is one sixth of the screen width, e.g. 1080 px gives 180 px, so
				// roughly six items fit across; the same sizing is repeated in every holder below.
				int width = itemView.getResources().getDisplayMetrics().widthPixels;
				int height = itemView.getResources().getDisplayMetrics().heightPixels;
				(icon.getLayoutParams()).width = (int) (width / 6);
			}
		}

		public EffectCategoryAdapter(Activity activity, ArrayList<IndexedLabel> effects, OnItemClickListener clickListener)
		{
			this.activity = activity;
			this.effects = effects;
			this.clickListener = clickListener;
		}

		/**
		 * getItemViewType always returns 0, so the inflating case is the only one ever taken.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			switch(viewType)
			{
				case 0:
				{
					return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_category, parent, false));
				}
				default:
				{
					break;
				}
			}
			return null;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
		{
			int viewType = getItemViewType(position);
			switch(viewType)
			{
				case 0:
				{
					final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
					IndexedLabel currentEffect = effects.get(position);
					// Loads the icon resource, with a thumbnail request that shows ic_default_icon
					// until the main image is ready.
					RequestBuilder<Drawable> request = Glide.with(activity).load(currentEffect.icon);
					request = request.thumbnail(Glide.with(activity).load(R.drawable.ic_default_icon));
					request.into(viewHolder.icon);

					// replaceAll treats "%20" as a regex with no special characters, so
					// "Black%20White" becomes "Black White"; names without it pass through
					// unchanged.
					viewHolder.nameText.setText(currentEffect.name.replaceAll("%20", " "));

					// The listener captures the position at bind time; a rebind replaces it with a
					// new listener carrying the new position.
					viewHolder.container.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							clickListener.onItemClick(v, position);
						}
					});
					break;
				}
			}
		}

		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}

		@Override
		public int getItemCount()
		{
			return effects.size();
		}
	}

	/**
	 * Same shape as EffectCategoryAdapter over LabelEntry items, but each row's click goes to an
	 * ItemPositionClickListener built with this adapter and the row position.
	 */
	public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public Activity activity;
		public ArrayList<LabelEntry> categories;
		public OnItemClickListener clickListener;

		public class EffectViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView icon;
			public LinearLayout container;
			public TextView nameText;

			public EffectViewHolder(View itemView)
			{
				super(itemView);
				icon = (ImageView) itemView.findViewById(R.id.imgIcon);
				container = (LinearLayout) itemView.findViewById(R.id.llMain);
				nameText = (TextView) itemView.findViewById(R.id.tvName);
				int width = itemView.getResources().getDisplayMetrics().widthPixels;
				int height = itemView.getResources().getDisplayMetrics().heightPixels;
				(icon.getLayoutParams()).width = (int) (width / 6);
			}
		}

		public EffectAdapter(Activity activity, ArrayList<LabelEntry> categories, OnItemClickListener clickListener)
		{
			this.activity = activity;
			this.categories = categories;
			this.clickListener = clickListener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			switch(viewType)
			{
				case 0:
				{
					return new EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
				}
				default:
				{
					break;
				}
			}
			return null;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
		{
			int viewType = getItemViewType(position);
			switch(viewType)
			{
				case 0:
				{
					final EffectViewHolder viewHolder = (EffectViewHolder) holder;
					LabelEntry currentEffect = categories.get(position);
					RequestBuilder<Drawable> request = Glide.with(activity).load(currentEffect.icon);
					request = request.thumbnail(Glide.with(activity).load(R.drawable.ic_default_icon));
					request.into(viewHolder.icon);

					viewHolder.nameText.setText(currentEffect.name.replaceAll("%20", " "));

					viewHolder.container.setOnClickListener(new ItemPositionClickListener(EffectAdapter.this, position));
					break;
				}
			}
		}

		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}

		@Override
		public int getItemCount()
		{
			return categories.size();
		}
	}

	/**
	 * Lists themes by thumbnail and name and forwards the tapped position to the listener given at
	 * construction.
	 */
	public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public Activity activity;
		public ArrayList<IndexedName> themes;
		public OnItemClickListener clickListener;

		public class ThemeViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView icon;
			public LinearLayout container;
			public TextView nameText;

			public ThemeViewHolder(View itemView)
			{
				super(itemView);
				icon = (ImageView) itemView.findViewById(R.id.imgIcon);
				container = (LinearLayout) itemView.findViewById(R.id.llMain);
				nameText = (TextView) itemView.findViewById(R.id.tvName);
				int width = itemView.getResources().getDisplayMetrics().widthPixels;
				int height = itemView.getResources().getDisplayMetrics().heightPixels;
				(icon.getLayoutParams()).width = (int) (width / 6);
			}
		}

		public ThemeAdapter(Activity activity, ArrayList<IndexedName> themes, OnItemClickListener clickListener)
		{
			this.activity = activity;
			this.themes = themes;
			this.clickListener = clickListener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			switch(viewType)
			{
				case 0:
				{
					return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
				}
				default:
				{
					break;
				}
			}
			return null;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
		{
			int viewType = getItemViewType(position);
			switch(viewType)
			{
				case 0:
				{
					final ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
					IndexedName currentTheme = themes.get(position);
					RequestBuilder<Drawable> request = Glide.with(activity).load(currentTheme.thumbnail);
					request = request.thumbnail(Glide.with(activity).load(R.drawable.ic_default_icon));
					request.into(viewHolder.icon);

					viewHolder.nameText.setText(currentTheme.name.replaceAll("%20", " "));

					viewHolder.container.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							clickListener.onItemClick(v, position);
						}
					});
					break;
				}
			}
		}

		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}

		@Override
		public int getItemCount()
		{
			return themes.size();
		}
	}

	/**
	 * Has no listener field; each row's click is handled inline, either sending "None" to Unity or
	 * saving the overlay image to a file and sending its path.
	 */
	public class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public Activity activity;
		public ArrayList<MediaItem> overlays;

		public class OverlayViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView icon;
			public LinearLayout container;
			public TextView nameText;

			public OverlayViewHolder(View itemView)
			{
				super(itemView);
				icon = (ImageView) itemView.findViewById(R.id.imgIcon);
				container = (LinearLayout) itemView.findViewById(R.id.llMain);
				nameText = (TextView) itemView.findViewById(R.id.tvName);
				int width = itemView.getResources().getDisplayMetrics().widthPixels;
				int height = itemView.getResources().getDisplayMetrics().heightPixels;
				(icon.getLayoutParams()).width = (int) (width / 6);
			}
		}

		public OverlayAdapter(Activity activity, ArrayList<MediaItem> overlays)
		{
			this.activity = activity;
			this.overlays = overlays;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			switch(viewType)
			{
				case 0:
				{
					return new OverlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overlay, parent, false));
				}
				default:
				{
					break;
				}
			}
			return null;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
		{
			int viewType = getItemViewType(position);
			switch(viewType)
			{
				case 0:
				{
					final OverlayViewHolder viewHolder = (OverlayViewHolder) holder;
					final MediaItem currentOverlay = overlays.get(position);
					RequestBuilder<Drawable> request = Glide.with(activity).load(currentOverlay.icon);
					request = request.thumbnail(Glide.with(activity).load(R.drawable.ic_default_icon));
					request.into(viewHolder.icon);

					viewHolder.nameText.setText(currentOverlay.name.replaceAll("%20", " "));

					viewHolder.container.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Sends "None" as the ShowOverlay argument directly, without showing a
							// progress dialog or loading any image.
							if(position == NONE_POSITION)
							{
								UnityPlayer.UnitySendMessage("TalkToUnity", "ShowOverlay", "None");
								return;
							}

							// Shown before the asynchronous load; the code below dismisses it
							// after a successful send or when opening or closing the file fails.
							AppUtils.showProgressDialog(activity);

							// CustomTarget with no size arguments requests the bitmap at its
							// original size, so the saved PNG keeps the resource's full
							// resolution.
							Glide.with(activity).asBitmap()
									.load(currentOverlay.thumbnail).into(new CustomTarget<Bitmap>()
							{
								// overlay bitmap loaded: save it and hand the file to Unity
								@Override
								public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
								{
									// The file name is fixed, so each overlay selection overwrites
									// the same Overlay.png and Unity always receives the same
									// path.
									String path = AppUtils.getFolderPath(".Temp") + "Overlay.png";
									FileOutputStream outputStream;

									try
									{
										// If the file can't be opened, the dialog is dismissed and
										// the method returns without messaging Unity.
										outputStream = new FileOutputStream(path);
									} catch(IOException e)
									{
										e.printStackTrace();
										AppUtils.progressDialog.dismiss();
										return;
									}
									try
									{
										// PNG is lossless, so the quality value of 100 is ignored
										// by compress.
										bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

										UnityPlayer.UnitySendMessage("TalkToUnity", "ShowOverlay", path);
										AppUtils.progressDialog.dismiss();
									} catch(Throwable t)
									{
										t.printStackTrace();
									} finally
									{
										try
										{
											outputStream.close();
										} catch(IOException e)
										{
											e.printStackTrace();
											AppUtils.progressDialog.dismiss();
										}
									}
								}

								// Nothing to release, since the bitmap is not kept in any view or
								// field.
								@Override
								public void onLoadCleared(Drawable placeholder)
								{
								}
							});
						}
					});
					break;
				}
			}
		}

		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}

		@Override
		public int getItemCount()
		{
			return overlays.size();
		}
	}

	/**
	 * Hides the other two panels, makes element visible if it was gone, then slides it in with
	 * bottom_to_top; e.g. with the effect panel open, tapping Theme hides effects and shows
	 * themes. Tapping the same button again leaves the panel open and replays the animation;
	 * element is expected to be one of the three panels, otherwise all three are hidden.
	 */
	@SuppressLint("WrongConstant")
	public void animation(View element)
	{
		View[] panels = new View[]{effectPanel, themePanel, overlayPanel};

		// The bound of 3 matches the three panels in the array above.
		for(int i = 0; i < 3; i++)
		{
			if(panels[i] != element)
			{
				panels[i].setVisibility(View.GONE);
			}
			else
			{
				if(panels[i].getVisibility() == View.GONE)
				{
					panels[i].setVisibility(View.VISIBLE);
				}
			}
		}
		// Loads the animation with the application instance as Context, so it does not depend on
		// this activity.
		Animation anim = AnimationUtils.loadAnimation(AppController.instance, R.anim.bottom_to_top);
		element.startAnimation(anim);
	}

	/**
	 * These lifecycle overrides only delegate to the superclass and add no behaviour.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only this branch checks data for null; the photo goes to the cropper, whose result
		// returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled in the next branch.
		if(requestCode == photoPickRequest && resultCode == Activity.RESULT_OK && data != null)//---------- Photo Pick ----------
		{
			CropImage.ActivityBuilder croplauncher = CropImage.activity(data.getData());
			// Fixes the crop box to width:height 9:16, e.g. 1080x1920.
			croplauncher.setAspectRatio(9, 16);
			croplauncher.start(this);
		}
		if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)//--------- Image Crop Result ---------
		{
			// The crop result is read before resultCode is checked; on cancel it is simply not
			// used.
			CropImageView.CropResult result = CropImage.getActivityResult(data);

			if(resultCode == Activity.RESULT_OK)
			{
				// Unity receives the cropped image as a plain file path taken from the result URI.
				UnityPlayer.UnitySendMessage("TalkToUnity", "SetImage", result.getUri().getPath());
			}
		}
		// Reads the path from the "musicPath" extra set by AddMusicActivity; data is used without
		// a null check here.
		if(requestCode == musicPickRequest && resultCode == Activity.RESULT_OK)//---------- Music Pick ----------
		{
			UnityPlayer.UnitySendMessage("TalkToUnity", "SetSong", data.getStringExtra("musicPath"));
		}
		if(requestCode == framePickRequest && resultCode == Activity.RESULT_OK)//---------- Frame Pick ----------
		{
			UnityPlayer.UnitySendMessage("TalkToUnity", "ShowFrame", data.getStringExtra("framePath"));
		}
		// Results from both AddStickerActivity and AddTextActivity arrive here, since both are
		// started with stickerPickRequest, and each is read from the "stickerPath" extra.
		if(requestCode == stickerPickRequest && resultCode == Activity.RESULT_OK)//---------- Sticker Pick ----------
		{
			UnityPlayer.UnitySendMessage("TalkToUnity", "ShowSticker", data.getStringExtra("stickerPath"));
		}
	}

	@Override
	public void onBackPressed()
	{
		// Not cancelable, so only Yes or No closes it; Yes finishes the activity and No goes to
		// the shared cancel listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
		builder.setMessage("Are you sure you want to exit?");
		builder.setCancelable(false);
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		};
		builder.setPositiveButton("Yes", positiveListener);
		builder.setNegativeButton("No", DialogCancelClickListener.instance);
		builder.create().show();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.rlGuide:
			{
				guidePanel.setVisibility(View.GONE);
				break;
			}
			// Returns from an effect's option row to the category list, sliding the list in from
			// left to right.
			case R.id.imgBackEffect:
			{
				categoryList.setVisibility(View.VISIBLE);
				effectOptions.setVisibility(View.GONE);

				Animation anim = AnimationUtils.loadAnimation(AppController.instance, R.anim.left_to_right);
				categoryList.startAnimation(anim);

				break;
			}
			case R.id.tvSave:
			{
				// Starts middleavtivity without waiting for a result; this activity stays on the
				// back stack.
				startActivity(new Intent(this, middleavtivity.class));
				break;
			}
			case R.id.imgAddPhoto:
			{
				// The system image picker returns the chosen image's URI under photoPickRequest,
				// which then starts the crop flow.
				launchIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(launchIntent, photoPickRequest);
				break;
			}
			case R.id.imgAddMusic:
			{
				launchIntent = new Intent(activity, AddMusicActivity.class);
				startActivityForResult(launchIntent, musicPickRequest);
				break;
			}
			// Effect, theme and overlay buttons open their panel through animation, which hides
			// the other two.
			case R.id.imgEffect:
			{
				animation(effectPanel);
				break;
			}
			case R.id.imgTheme:
			{
				animation(themePanel);
				break;
			}
			case R.id.imgFrame:
			{
				launchIntent = new Intent(activity, AddFrameActivity.class);
				startActivityForResult(launchIntent, framePickRequest);
				break;
			}
			case R.id.imgSticker:
			{
				launchIntent = new Intent(activity, AddStickerActivity.class);
				startActivityForResult(launchIntent, stickerPickRequest);
				break;
			}
			case R.id.imgText:
			{
				launchIntent = new Intent(activity, AddTextActivity.class);
				startActivityForResult(launchIntent, stickerPickRequest);
				break;
			}
			case R.id.imgOverlay:
			{
				animation(overlayPanel);
				break;
			}
		}
	}

	/**
	 * Both the toolbar's tvBack view and its navigation icon call activity.onBackPressed, so with
	 * this activity passed in, either one shows the exit confirmation dialog; the given activity's
	 * layout must contain the toolbar and the tvBack child.
	 */
	public void setupToolbar(final Activity activity)
	{
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		toolbar.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				activity.onBackPressed();
			}
		});

		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.onBackPressed();
			}
		});
	}
}

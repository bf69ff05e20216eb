/*
 * Shows one map from a tree of grating maps: a zoomable base image with camera markers and
 * child-map markers drawn over it, plus a search bar and a breadcrumb list of the maps above it.
 * Loading is a chain of asynchronous steps: child maps are queried, then the map's channels, then
 * the base image is downloaded or taken from GratingMapCache and decoded, and only after that are
 * markers created. Each marker stores its place as a fraction of the fitted image, and each matrix
 * change reported by PhotoViewController turns those fractions into screen coordinates. Opening a
 * child map stacks a new instance of this fragment over the current one, while broadcasts and bus
 * events patch markers in place.
 */
package com.android.dahua.map.grating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import app.component.proxy.OrganizTreeProxy;

import app.eventbus.DataStore;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.utils.BitmapUtils;
import com.android.dahua.map.MapIconCache;
import com.android.dahua.map.R;
import com.android.dahua.map.core.RequestFactory;
import com.android.dahua.map.servicebus.MapModuleProxy;
import com.android.dahua.map.widget.GratingDividerDecoration;
import com.android.dahua.map.widget.MapChannelDialog;
import com.velvara.logmodule.LogHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.photoview.PhotoViewController;
import com.mm.android.commonlib.widget.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The fragment is its own listener for title, tap, menu, matrix, click and breadcrumb events; the
 * handlers near the end route those events into the loading and marker methods above them.
 */
public class GratingMapFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        PhotoViewController.OnPhotoTapListener, PhotoViewController.MenuListener, PhotoViewController.ViewTapListener,
        PhotoViewController.OnMatrixChangedListener, OnClickListener, GratingMapAdapter.OnItemClickListener {
    public static final String TAG = GratingMapFragment.class.getSimpleName();
    private CommonTitle titleBar;

    private RelativeLayout mapContainer;

    private LinearLayout emptyView;

    private View searchLayout;
    private ImageView treeButton;

    private ImageView baseImageView;

    private RecyclerView childRecycler;

    private MapChannelDialog detailFragment;

    /**
     * Children of currentMap, refilled by queryChildMaps; each one gets a marker that opens that
     * child when tapped.
     */
    private List<GratingMap> childMaps = new ArrayList<>();
    /**
     * Camera points on currentMap, replaced as a whole by queryChannels and patched one by one by
     * handleChannelChanged.
     */
    private List<EMapChannelPoint> channelPoints = new ArrayList<>();

    /**
     * Grating maps are keyed by child map id and the channel maps by channel id; the update loops
     * read a position for every view key, so a view and its position are added and removed
     * together.
     */
    private ArrayMap<String, RelativePosition> gratingPositions = new ArrayMap<>();
    private ArrayMap<String, View> gratingViews = new ArrayMap<>();
    private ArrayMap<String, View> channelViews = new ArrayMap<>();

    private ArrayMap<String, RelativePosition> channelPositions = new ArrayMap<>();

    private GratingMapAdapter childAdapter;

    private boolean isRootMap;

    /**
     * Width-to-height ratios set in setupBaseImage; comparing them tells whether the fitted image
     * spans the container's full width or its full height.
     */
    private float imageAspect, viewAspect;
    /**
     * Factor from decoded image pixels to view pixels, the smaller of the two fit ratios.
     */
    private float scale;

    private GratingMap currentMap;
    /**
     * Last rectangle reported by onMatrixChanged, null until the first report; broadcasts use it
     * to move markers without waiting for a pan or zoom.
     */
    private RectF visibleRect;

    /**
     * Marker showing the selected icon; its tag holds the point so the normal icon can be restored
     * later.
     */
    private ImageView selectedView;

    private PhotoViewController photoView;

    private Drawable onlineIcon, hotIcon;
    /**
     * Current map of each fragment that was on the module stack when initData ran, in stack order;
     * the breadcrumb adapter is given this same list.
     */
    private List<GratingMap> mapStack = new ArrayList<>();
    private int viewWidth, viewHeight;
    private String basePath = null;
    /**
     * Subsampling factor of the decoded base image, 1 until a decode sets it; stored GPS values
     * are divided by it.
     */
    private int sampleSize = 1;
    private int imageWidth, imageHeight;
    private GratingMapListener listener;

    /**
     * Creates a camera marker whose icon reflects the channel type and online state, and which
     * selects the point when tapped.
     */
    private void addChannelView(final EMapChannelPoint point) {
        ImageView view = new ImageView(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setImageDrawable(MapIconCache.getInstance().getCameraIcon(point.getChannelType(), point.isOnline(), false));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(point, v);
            }
        });
        // The relative position is stored now, but the view keeps its default place until the next
        // call to updateChannelViewPositions.
        computeChannelPosition(point);
        // Adding at the current child count puts the marker above the base image and above every
        // earlier marker.
        int index = mapContainer.getChildCount();
        mapContainer.addView(view, index);
        channelViews.put(point.getChannelId(), view);
    }

    /**
     * Creates a child-map marker; tapping it stacks a fragment for that child map.
     */
    private void addGratingView(final GratingMap entity) {
        ImageView view = new ImageView(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setImageResource(R.drawable.icon_map_grating_hotchild);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChildMap(entity);
            }
        });
        computeGratingPosition(entity);
        int index = mapContainer.getChildCount();
        mapContainer.addView(view, index);
        gratingViews.put(entity.getId(), view);
    }

    private void addChannelViews() {
        // Both maps are cleared before rebuilding, so only the points in the current list stay
        // keyed for repositioning.
        channelPositions.clear();
        channelViews.clear();
        for (EMapChannelPoint info : channelPoints) {
            addChannelView(info);
        }
    }

    private void addGratingViews() {
        gratingViews.clear();
        gratingPositions.clear();
        for (GratingMap gratingViewInfo : childMaps) {
            addGratingView(gratingViewInfo);
        }
    }

    private void addBaseImageView(Drawable res) {
        baseImageView = new ImageView(getActivity());
        baseImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseImageView.setImageDrawable(res);
        mapContainer.addView(baseImageView);
        mapContainer.invalidate();
    }

    private void setupBaseImage(Drawable res) {
        // A null drawable ends the loading chain with an error toast and closes the progress
        // dialog.
        if (null == res) {
            feedbackHelper.showToast(R.string.grating_map_basemap_error);
            feedbackHelper.dismissProgressDialog();
            return;
        }

        // Example: a 2000x1000 image in a 1080x1500 container gives imageAspect 2.0, viewAspect
        // 0.72, widthScale 0.54 and heightScale 1.5, so scale is 0.54.
        imageAspect = (float) res.getIntrinsicWidth() / (float) res.getIntrinsicHeight();
        viewAspect = (float) mapContainer.getWidth() / (float) mapContainer.getHeight();

        float widthScale = (float) mapContainer.getWidth() / (float) res.getIntrinsicWidth();
        float heightScale = (float) mapContainer.getHeight() / (float) res.getIntrinsicHeight();
        // Taking the smaller ratio matches the FIT_CENTER scale type set below, so the marker math
        // lines up with the image as drawn.
        scale = widthScale < heightScale ? widthScale : heightScale;

        // The aspects and scale must be set before the markers are added, because
        // computeChannelPosition and computeGratingPosition read them.
        addBaseImageView(res);
        addGratingViews();
        addChannelViews();

        photoView = new PhotoViewController(baseImageView);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setViewTapListener(this);
        photoView.setMenuListener(this);
        photoView.setPhotoTapListener(this);
        // the markers follow the picture: placed once it is laid out, moved as it pans and zooms
        photoView.setOnMatrixChangeListener(this);
        photoView.setMaximumScale(15.0f);
        photoView.setMediumScale(3.0f);
        feedbackHelper.dismissProgressDialog();
    }

    /**
     * Returns whether the dialog was on screen before it was dismissed, so the tap handlers toggle
     * the overlays only when no dialog was closed.
     */
    private boolean dismissDetailFragment() {
        if (detailFragment != null) {
            boolean isVisible = detailFragment.isVisible();
            detailFragment.dismissAllowingStateLoss();
            return isVisible;
        }
        return false;
    }

    /**
     * Turns a point's stored coordinates into fractions of the fitted image, stores them under the
     * channel id and returns them.
     */
    private RelativePosition computeChannelPosition(EMapChannelPoint channelPoint) {
        RelativePosition position = null;
        // 坐标以底图中心为原点，先按解码采样率还原再缩放到视图
        float viewX = (float) (channelPoint.getGPSX() / sampleSize * scale);
        float viewY = (float) (channelPoint.getGPSY() / sampleSize * scale);

        // Example: container 1000x500, imageAspect 2, viewAspect 2, scale 1.25, sampleSize 2, GPSX
        // 160, GPSY 80 gives viewX 100 and viewY 50, so x = 0.5 + 100/1000 = 0.6 and y = 0.5 -
        // 50/500 = 0.4; a positive Y moves the marker up.
        if (imageAspect >= viewAspect) {
            // When the image is relatively wider, it fills the container width, so its drawn
            // height is width / imageAspect; otherwise it fills the height and its drawn width is
            // height * imageAspect.
            position = new RelativePosition(0.5f + viewX / mapContainer.getWidth(), 0.5f - viewY / ((float) mapContainer.getWidth() / imageAspect));
            channelPositions.put(channelPoint.getChannelId(), position);
        } else {
            position = new RelativePosition(0.5f + viewX / ((float) mapContainer.getHeight() * imageAspect), 0.5f - viewY / mapContainer.getHeight());
            channelPositions.put(channelPoint.getChannelId(), position);
        }
        return position;
    }

    /**
     * Same math as computeChannelPosition, applied to a child map and stored under the map id.
     */
    private RelativePosition computeGratingPosition(GratingMap entity) {
        RelativePosition position = null;
        float viewX = (float) (entity.getGPSX() / sampleSize * scale);
        float viewY = (float) (entity.getGPSY() / sampleSize * scale);

        if (imageAspect >= viewAspect) {
            position = new RelativePosition(0.5f + viewX / mapContainer.getWidth(), 0.5f - viewY
                    / ((float) mapContainer.getWidth() / imageAspect));
            gratingPositions.put(entity.getId(), position);
        } else {
            position = new RelativePosition(0.5f + viewX / ((float) mapContainer.getHeight() * imageAspect),
                    0.5f - viewY / mapContainer.getHeight());
            gratingPositions.put(entity.getId(), position);
        }
        return position;
    }

    /**
     * Compares the argument against each point's channel id and returns the first match, or null
     * when there is none.
     */
    private EMapChannelPoint findChannelPoint(String SNCode) {
        EMapChannelPoint point = null;
        for (EMapPoint temp : channelPoints) {
            if (!(temp instanceof EMapChannelPoint)) {
                continue;
            }
            point = (EMapChannelPoint) temp;
            if (TextUtils.equals(SNCode, point.getChannelId())) {
                return point;
            }
        }
        return null;
    }

    private void queryChannels() {
        // Success is signalled by msg.what == 1, with the list in msg.obj.
        EMapModuleProxy.getInstance().asynQueryGratingChannels(currentMap.getId(), new BaseHandler() {

            @Override
            public void handleBusiness(Message msg) {
                // A reply that arrives after the fragment is detached is dropped before any view
                // is touched.
                if (!isAdded()) {
                    return;
                }

                if (msg.what != 1) {
                    feedbackHelper.dismissProgressDialog();
                    feedbackHelper.showToast(R.string.grating_map_channel_error);
                    return;
                }

                // The list is replaced rather than merged, and loading moves on to the base image.
                channelPoints.clear();
                channelPoints.addAll((List<EMapChannelPoint>) msg.obj);
                loadBaseMap();
            }
        }, true);
    }

    /**
     * Opens the progress dialog, which stays up until the chain reaches setupBaseImage or stops on
     * an error.
     */
    private void queryChildMaps() {
        feedbackHelper.showProgressDialog();
        // With no map to show, the query is skipped and loadCurrentMap shows the empty state.
        if (null == currentMap) {
            loadCurrentMap();
            return;
        }
        EMapModuleProxy.getInstance().queryGratingChildMapById(currentMap.getId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                if (msg.what != 1) {
                    feedbackHelper.showToast(R.string.grating_map_basemap_error);
                    feedbackHelper.dismissProgressDialog();
                    return;
                }

                // A successful reply hides the empty view; a null list stops the chain here,
                // keeping the earlier children.
                emptyView.setVisibility(View.GONE);
                List<GratingMap> temp = (List<GratingMap>) msg.obj;
                if (null == temp) {
                    return;
                }
                childMaps.clear();
                childMaps.addAll(temp);
                loadCurrentMap();
            }
        });
    }

    /**
     * Closes the detail dialog and pauses gestures on this map before stacking a fragment for the
     * tapped child map.
     */
    private void openChildMap(GratingMap entity) {
        dismissDetailFragment();
        if (photoView != null) {
            photoView.pause();
        }

        GratingMapFragment fragment = new GratingMapFragment();
        Bundle argus = new Bundle();
        argus.putSerializable("Key_Hot_Map_Entity", entity);
        fragment.setArguments(argus);

        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The child fragment is added to this fragment's own container and this one is hidden; the
        // back stack entry lets a pop bring this map back.
        transaction.add(this.getId(), fragment);
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * Sets up the breadcrumb list, which is drawn from mapStack.
     */
    private void setupChildList() {
        childRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (null == childAdapter) {
            childAdapter = new GratingMapAdapter(getActivity(), mapStack, feedbackHelper.getDensity());
            childAdapter.setOnItemClickListener(this);
            // The divider is 6 dp, rounded: a density of 3.0 gives 18.5, truncated to 18 px.
            GratingDividerDecoration decoration = new GratingDividerDecoration((int) (feedbackHelper.getDensity() * 6f + 0.5f), false, false);
            childRecycler.addItemDecoration(decoration);
            childRecycler.setAdapter(childAdapter);

            // Visibility is set only when the adapter is first created.
            childRecycler.setVisibility(mapStack.size() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    private void loadBaseMap() {
        // The image URL is the map server address joined to the map's path with a slash.
        final String url = EMapModuleProxy.getInstance().getMapServerAddress() + "/" + basePath;

        // The measured container size is the target size for sampled decoding.
        viewWidth = mapContainer.getMeasuredWidth();
        viewHeight = mapContainer.getMeasuredHeight();

        // A cached bitmap skips both download and decode and reuses the sample size stored beside
        // it.
        Bitmap bitmap = GratingMapCache.getInstance().getBitmap(url);
        if (null == bitmap) {
            Glide.with(getActivity()).load(RequestFactory.create(url)).downloadOnly(new SimpleTarget<File>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                    LogHelper.debug(TAG, "Data QuerySuccessmMapWidth" + viewWidth + "mMapHeight" + viewHeight);

                    BitmapUtils.DecodeOptions options = new BitmapUtils.DecodeOptions();
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(resource.getPath(), viewWidth, viewHeight, options);
                    // A file that will not decode is deleted so a later reload downloads it again,
                    // and the error is shown.
                    if (bitmap == null) {
                        LogHelper.debug(TAG, "Data QueryFailed------reload loadBaseImage");
                        resource.delete();
                        setupBaseImage(null);
                        return;
                    }
                    // Bitmap, file and sample size are stored under the same URL, so reopening
                    // this map needs no decode.
                    GratingMapCache.getInstance().putBitmap(url, bitmap);
                    GratingMapCache.getInstance().putFile(url, resource);
                    GratingMapCache.getInstance().putChannelIndex(url, options.inSampleSize);
                    onBaseMapDecoded(bitmap, options.inSampleSize);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (!isAdded()) {
                        return;
                    }
                    feedbackHelper.dismissProgressDialog();
                    feedbackHelper.showToast(R.string.grating_map_basemap_error);
                }
            });
        } else {
            onBaseMapDecoded(bitmap, GratingMapCache.getInstance().getChannelIndex(url));
        }
    }

    private void onBaseMapDecoded(Bitmap bitmap, int sampleSize) {

        // The decoded size is logged only; positions use the drawable's intrinsic size in
        // setupBaseImage.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        LogHelper.debug(TAG, "Data QuerySuccessmSourceImageWidth" + imageWidth + "mSourceImageHeight" + imageHeight);

        // Must be set before setupBaseImage, because marker positions divide by it.
        this.sampleSize = sampleSize;
        LogHelper.debug(TAG, "Data QuerySuccessmInSampleSize" + this.sampleSize);
        setupBaseImage(BitmapUtils.toDrawable(getActivity(), bitmap));
    }

    /**
     * Moves each camera marker into the given rectangle; every channel marker is offset by the
     * online icon's size.
     */
    private void updateChannelViewPositions(final RectF matrix) {
        for (String id : channelViews.keySet()) {
            channelViews.get(id).setX(computeViewX(matrix, channelPositions.get(id), onlineIcon));
            channelViews.get(id).setY(computeViewY(matrix, channelPositions.get(id), onlineIcon));
        }
    }

    /**
     * Applies a batch of channel changes in place. A point that carries a different, non-empty map
     * id is skipped, and the rest of the batch is still applied.
     */
    private void handleChannelChanged(Intent intent) {
        // Points are refreshed from the channel module first, then matched by channel id against
        // the current list.
        ArrayList<EMapChannelPoint> changedPoints = (ArrayList<EMapChannelPoint>) intent.getSerializableExtra("channelPoints");

        List<EMapChannelPoint> removePoints = new ArrayList<>();
        List<EMapChannelPoint> addPoints = new ArrayList<>();
        for (EMapChannelPoint changePoint : changedPoints) {
            if (!TextUtils.isEmpty(changePoint.getMapId()) && !TextUtils.equals(changePoint.getMapId(), currentMap.getId())) {
                continue;
            }
            // 更新在线状态
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(changePoint.getChannelId());
                if (channelInfo != null) {
                    changePoint.setOnline(channelInfo.getState() == ChannelInfo.ChannelState.Online);
                    changePoint.setName(channelInfo.getName());
                    changePoint.setChannelType(channelInfo.getCameraInputInfo().getCameraType().toString());
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            boolean exist = false;
            // The scan runs from the end and stops at the first point with the same channel id.
            for (int i = channelPoints.size() - 1; i >= 0; i--) {
                EMapChannelPoint temp = channelPoints.get(i);
                if (temp.getChannelId().equals(changePoint.getChannelId())) {
                    exist = true;
                    // A zero in either coordinate means the point was taken off this map: its
                    // point, view and position are removed.
                    if (changePoint.getGPSX() == 0 || changePoint.getGPSY() == 0) {
                        channelPoints.remove(i);
                        removePoints.add(temp);

                        View view = channelViews.get(changePoint.getChannelId());
                        if (view != null) {
                            mapContainer.removeView(view);
                        }
                        channelViews.remove(changePoint.getChannelId());
                        channelPositions.remove(changePoint.getChannelId());

                        // If the removed point was the selected one, its detail dialog is closed.
                        if (selectedView != null) {
                            EMapChannelPoint point = (EMapChannelPoint) selectedView.getTag();
                            if (TextUtils.equals(point.getChannelId(), changePoint.getChannelId())) {
                                dismissDetailFragment();
                            }
                        }
                    } else {
                        // The stored point takes the new coordinates, and the position is
                        // recomputed under the same channel id.
                        temp.setGPSX(changePoint.getGPSX());
                        temp.setGPSY(changePoint.getGPSY());
                        computeChannelPosition(changePoint);
                    }
                    break;
                }
            }

            // A new point is added only if its map id equals the current map's; an empty map id
            // gets past the earlier filter but not this check.
            if (!exist && TextUtils.equals(changePoint.getMapId(), currentMap.getId())) {
                channelPoints.add(changePoint);
                addPoints.add(changePoint);
            }
        }

        // Views for new points are created only after the loop, once the list changes are done.
        for (EMapChannelPoint changePoint : addPoints) {
            addChannelView(changePoint);
        }

        // Without a reported rectangle, markers are placed at the next matrix change.
        if (visibleRect != null) {
            updateChannelViewPositions(visibleRect);
        }
    }

    private void selectChannel(final EMapChannelPoint point, View v) {
        // Restores the previously selected marker before highlighting this one, so at most one
        // marker shows the selected icon.
        clearSelection();
        ImageView imageView = (ImageView) v;
        imageView.setImageDrawable(MapIconCache.getInstance().getCameraIcon(point.getChannelType(), point.isOnline(), true));
        selectedView = imageView;
        // The point is stored as the tag so clearSelection and handleChannelChanged can read it
        // back from the view.
        selectedView.setTag(point);

        showChannelDetail(point);
    }

    private void loadCurrentMap() {
        // A null map clears every marker and shows the empty view with a prompt to add a map.
        if (null == currentMap) {
            clearMapViews();
            emptyView.setVisibility(View.VISIBLE);
            feedbackHelper.showToast(R.string.grating_map_please_add_grating_map);
            feedbackHelper.dismissProgressDialog();
            return;
        }

        basePath = currentMap.getPath();
        // A map without an image path cannot be drawn, so the chain stops with an error.
        if (TextUtils.isEmpty(basePath)) {
            feedbackHelper.showToast(R.string.grating_map_basemap_error);
            feedbackHelper.dismissProgressDialog();
            return;
        }

        queryChannels();
    }

    private void handleMapBroadcast(Bundle bundle) {
        // operateType 1, 2 and 3 mean added, updated and deleted, as the listener calls below
        // show.
        int operateType = bundle.getInt("operateType", 0);
        GratingMap entity = (GratingMap) bundle.getSerializable("gratingMap");
        if (entity == null) {
            return;
        }
        // A map whose parent id is "0" is top level and is passed to the listener; this fragment
        // does not redraw it.
        if (TextUtils.equals(entity.getPid(), "0")) {
            switch (operateType) {
                case 1:
                    if (listener != null) {
                        listener.onMapAdded(entity);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onMapUpdated(entity);
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onMapDeleted(entity);
                    }
                    break;
            }
        } else if (TextUtils.equals(currentMap.getId(), entity.getPid())) {
            switch (operateType) {
                case 1:
                    // An added child is not drawn here.
                    break;
                case 2:
                    // The matching child takes the new coordinates, name and path, and its
                    // relative position is recomputed.
                    for (GratingMap map : childMaps) {
                        if (!TextUtils.equals(map.getId(), entity.getId())) {
                            continue;
                        }
                        map.setGPSX(entity.getGPSX());
                        map.setGPSY(entity.getGPSY());
                        map.setName(entity.getName());
                        map.setPath(entity.getPath());
                        computeGratingPosition(map);
                        break;
                    }
                    // Repositions every child-map marker within the last reported rectangle.
                    updateGratingViewPositions(visibleRect);
                    break;
                case 3:
                    if (!TextUtils.equals(entity.getPid(), currentMap.getId())) {
                        return;
                    }

                    // Deleting removes the child's marker view and its position entry under the
                    // entity's id.
                    for (int i = childMaps.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(childMaps.get(i).getId(), entity.getId())) {
                            childMaps.remove(entity);

                            View view = gratingViews.get(entity.getId());
                            if (view != null) {
                                mapContainer.removeView(view);
                            }
                            gratingViews.remove(entity.getId());
                            gratingPositions.remove(entity.getId());

                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Moves each child-map marker within the given rectangle, offset by the hot-child icon's size.
     */
    private void updateGratingViewPositions(final RectF matrix) {
        for (String id : gratingViews.keySet()) {
            gratingViews.get(id).setX(computeViewX(matrix, gratingPositions.get(id), hotIcon));
            gratingViews.get(id).setY(computeViewY(matrix, gratingPositions.get(id), hotIcon));
        }
    }

    /**
     * Maps a fraction to a screen x, clamps it to the rectangle, then centers the icon. Example:
     * left 0, right 1000, fraction 0.6 and icon width 40 give 600 - 20 = 580; a fraction of 1.2
     * clamps to 1000 and gives 980; 0.01 gives 10 - 20 = -10, clamped back to 0. The half width
     * uses integer division, so 41 becomes 20.
     */
    private float computeViewX(RectF matrix, RelativePosition position, Drawable icon) {
        float x = (matrix.right - matrix.left) * position.x + matrix.left;
        if (x < matrix.left) x = matrix.left;
        if (x > matrix.right) x = matrix.right;
        x = x - icon.getIntrinsicWidth() / 2;
        if (x < matrix.left) x = matrix.left;
        return x;
    }

    /**
     * Same clamping on y, but the whole icon height is subtracted, so the icon's bottom edge sits
     * on the point. Example: top 0, bottom 500, fraction 0.4 and height 50 give 200 - 50 = 150.
     */
    private float computeViewY(RectF matrix, RelativePosition position, Drawable icon) {
        float y = (matrix.bottom - matrix.top) * position.y + matrix.top;
        if (y < matrix.top) y = matrix.top;
        if (y > matrix.bottom) y = matrix.bottom;
        y = y - icon.getIntrinsicHeight();
        if (y < matrix.top) y = matrix.top;
        return y;
    }

    /**
     * Fractions of the fitted image's width and height, measured from its left and top edges.
     */
    class RelativePosition {
        float x, y;

        public RelativePosition(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    @Override
    public boolean isFullScreen() {
        // With more than one fragment on the module stack, the back stack is popped; otherwise
        // this fragment is removed. Both paths pop the module stack once, and the method returns
        // false in every case.
        if (null != getFragmentManager() &&
                MapModuleProxy.getInstance().getMapStackEntity(getActivity()).size() > 1) {
            getFragmentManager().popBackStack();
            MapModuleProxy.getInstance().popStack();
        } else {
            getFragmentManager().beginTransaction().remove(this).commit();
            MapModuleProxy.getInstance().popStack();
        }
        return false;
    }

    /**
     * 清除整个栈
     */
    public void clearMapStack() {
        // Calls isFullScreen, and so popStack, once per pass until the stack returned here reports
        // empty, then clears it.
        Stack<GratingMapFragment> stack = MapModuleProxy.getInstance().getMapStackEntity(getActivity());
        while (!stack.empty()) {
            isFullScreen();
        }
        stack.clear();
    }

    private void clearSelection() {
        // Restores the normal icon from the tagged point and forgets the selection; with nothing
        // selected, nothing changes.
        if (selectedView != null) {
            EMapChannelPoint point = (EMapChannelPoint) selectedView.getTag();
            selectedView.setImageDrawable(MapIconCache.getInstance().getCameraIcon(point.getChannelType(), point.isOnline(), false));
            selectedView = null;
        }
    }

    public void resetToMap(GratingMap hotMapEntity) {
        // Only clears the markers and swaps the map; nothing loads until reloadChildMaps runs.
        clearMapViews();
        currentMap = hotMapEntity;
    }

    private void clearMapViews() {
        // Removes every child of the container, the base image included, and resets the zoom
        // before dropping all points and keyed maps.
        if (mapContainer != null) {
            mapContainer.removeAllViews();
        }
        if (photoView != null) {
            photoView.reset();
        }

        dismissDetailFragment();

        childMaps.clear();
        channelPoints.clear();

        gratingPositions.clear();
        channelPositions.clear();

        gratingViews.clear();
        channelViews.clear();

        // The search activity reads channel points from the cache, so they are cleared along with
        // the rest.
        GratingMapCache.getInstance().setChannelPoints(null);
    }

    private void showChannelDetail(EMapChannelPoint point) {
        // A new dialog is shown when none exists or the old one is no longer added; otherwise the
        // open dialog is pointed at the new point.
        if (point == null) {
            return;
        }

        if (null == detailFragment || !detailFragment.isAdded()) {
            detailFragment = new MapChannelDialog();
            detailFragment.setChannelPointSilently(point);
            detailFragment.show(getFragmentManager(), "BottomDetailFragment");
        } else {
            detailFragment.setChannelPoint(point);
        }
    }

    private void toggleOverlayVisibility() {
        // The search bar and the breadcrumb list slide in or out together, and the list is only
        // animated when mapStack has entries.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_translate_gone));
            searchLayout.setVisibility(View.GONE);

            if (mapStack.size() > 0) {
                childRecycler.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_translate_gone));
                childRecycler.setVisibility(View.GONE);
            }
        } else {
            searchLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_translate_visible));
            searchLayout.setVisibility(View.VISIBLE);

            if (mapStack.size() > 0) {
                childRecycler.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_translate_visible));
                childRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the left title button, which goes back one map.
        if (index == 0) {
            isFullScreen();
        }
    }

    @Override
    public void onItemClick(int position) {
        dismissDetailFragment();
        isFullScreen();
        for (int i = mapStack.size() - 1; i >= 0; i--) {
            if (i > position) {
                isFullScreen();
            }

            if (i >= position) {
                mapStack.remove(i);
            }

        }

        childAdapter.notifyDataSetChanged();

    }

    public GratingMap getCurrentMap() {
        return currentMap;
    }

    public void setListener(GratingMapListener listener) {
        this.listener = listener;
    }

    public interface GratingMapListener {
        void onMapAdded(GratingMap entity);

        void onMapDeleted(GratingMap entity);

        void onMapUpdated(GratingMap entity);
    }

    /**
     * Restarts the whole loading chain from the child-map query.
     */
    public void reloadChildMaps() {
        queryChildMaps();
    }

    @Override
    protected IntentFilter getReceiverFilter() {
        // Both actions are handled in onBroadcastReceived.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MAP_NOTIFY_BITMAP_CHANGED");
        intentFilter.addAction("MAP_NOTIFY_CHANNEL_CHANGED");
        return intentFilter;
    }

    @Override
    protected void initData() {
        // The map comes from the argument set by openChildMap or by the caller; a parent id that
        // is empty or "0" marks a root map.
        Bundle argus = getArguments();
        if (null != argus) {
            currentMap = (GratingMap) getArguments().getSerializable("Key_Hot_Map_Entity");
            if (currentMap != null) {
                isRootMap = TextUtils.isEmpty(currentMap.getPid()) || TextUtils.equals(currentMap.getPid(), "0");
            }
        }

        // Fills the breadcrumb data from the module stack before this fragment pushes itself, so
        // the list holds only the maps above this one.
        Stack<GratingMapFragment> stack = MapModuleProxy.getInstance().getMapStackEntity(getActivity());
        for (GratingMapFragment hotMapFragment : stack) {
            mapStack.add(hotMapFragment.getCurrentMap());
        }

        // These two drawables give the marker offsets used in computeViewX and computeViewY.
        onlineIcon = ContextCompat.getDrawable(getActivity(), R.drawable.map_device_normal_online);
        hotIcon = ContextCompat.getDrawable(getActivity(), R.drawable.icon_map_grating_hotchild);

        // A root map hides the left title button and shows the right one; a child map does the
        // opposite.
        titleBar.setLeftVisible(isRootMap ? View.INVISIBLE : View.VISIBLE);
        titleBar.setRightVisible(!isRootMap ? View.INVISIBLE : View.VISIBLE);

        setupChildList();
        reloadChildMaps();

        MapModuleProxy.getInstance().pushFragment(this);
    }

    @Override
    protected void initView() {
        searchLayout.setOnClickListener(this);
        titleBar.setOnTitleClickListener(this);
        treeButton.setOnClickListener(this);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (!dismissDetailFragment())
            toggleOverlayVisibility();
        clearSelection();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_grating_map, container, false);
        titleBar = (CommonTitle) view.findViewById(R.id.title_grating_map);
        emptyView = (LinearLayout) view.findViewById(R.id.layout_empty);
        mapContainer = (RelativeLayout) view.findViewById(R.id.container_map);
        searchLayout = view.findViewById(R.id.layout_group_search);
        treeButton = (ImageView) view.findViewById(R.id.img_group_tree);
        childRecycler = (RecyclerView) view.findViewById(R.id.recycler_grating_childs);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_group_search) {
            // The search activity reads the current points from the cache; its result comes back
            // through onActivityResult with request code 1.
            GratingMapCache.getInstance().setChannelPoints(channelPoints);
            startActivityForResult(new Intent(getActivity(), GratingMapSearchActivity.class), 1);
        } else if (v.getId() == R.id.img_group_tree) {
            try {
                // The organization tree is opened under the "MAPTYPE" key, and the choice returns
                // through onBusEvent with the same key.
                OrganizTreeProxy.startOrganizTreeActivity(getActivity(), "MAPTYPE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onBusEvent(DataStore dataStore) {
        super.onBusEvent(dataStore);
        // Takes the first checked id from the tree, looks the channel up, then finds the point
        // whose channel id equals the channel's SN code; a channel missing from this map gives a
        // toast.
        Object object = dataStore.getObject("MAPTYPE");
        if (null != object) {
            List<String> checkedList = (List<String>) object;
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(checkedList.get(0));
                if (null == channelInfo) {
                    return;
                }
                EMapChannelPoint channelPoint = findChannelPoint(channelInfo.getChnSncode());
                if (null != channelPoint) {
                    View channelView = channelViews.get(channelPoint.getChannelId());
                    if (channelView != null) {
                        selectChannel(channelPoint, channelView);
                    }
                } else {
                    feedbackHelper.showToast(R.string.map_no_grating_gps_info);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (!dismissDetailFragment())
            toggleOverlayVisibility();
        clearSelection();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // A map broadcast without extras is ignored.
        if (TextUtils.equals(intent.getAction(), "MAP_NOTIFY_BITMAP_CHANGED")) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            handleMapBroadcast(bundle);
        } else if (TextUtils.equals(intent.getAction(), "MAP_NOTIFY_CHANNEL_CHANGED")) {
            handleChannelChanged(intent);
        }
    }

    @Override
    public void onMenuSelected(int type) {
        // Menu type 0 goes back one map; type 1 asks for confirmation, then clears the map and
        // reloads it from the start.
        switch (type) {
            case 0:
                isFullScreen();
                break;
            case 1:
                DialogHelper.buildMessageDialog(getActivity(), getString(R.string.map_grating_reload), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearMapViews();
                        reloadChildMaps();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    public void onMatrixChanged(RectF rectF) {
        // The rectangle is kept for later broadcasts; any pan or zoom clears the selection and
        // closes the detail dialog before the markers move.
        visibleRect = rectF;
        clearSelection();
        dismissDetailFragment();
        updateGratingViewPositions(rectF);
        updateChannelViewPositions(rectF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the search request with data are handled; the returned channel id is
        // matched against the current points.
        if (requestCode != 1 || data == null) {
            return;
        }

        String channelID = data.getStringExtra("Key_Map_Channel_ID");
        for (EMapChannelPoint point : channelPoints) {
            if (TextUtils.equals(point.getChannelId(), channelID)) {
                View view = channelViews.get(channelID);
                // Tapping an already selected marker from search does not reselect it.
                if (selectedView != view) {
                    selectChannel(point, view);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The detail dialog is dismissed so it is not left open after this fragment is destroyed.
        dismissDetailFragment();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Exposes the favorite component's entry points through one shared instance. Three factories build
 * pop-up windows and one builds a dialog; each is bound to a ChannelInfo and refreshed before it
 * is returned. Two further methods start the favorite folder and favorite channel screens. The
 * service bus adapter calls these methods with arguments unpacked from bus requests.
 */
package com.talberel.favoritecomponent.servicebus;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.android.business.entity.ChannelInfo;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.favoritecomponent.FavoriteChannelActivity;
import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.talberel.favoritecomponent.dialog.AddFavoriteDialog;
import com.talberel.favoritecomponent.popup.FavoritePopupWindow;
import com.talberel.favoritecomponent.popup.FavoritePadPopup;
import com.talberel.favoritecomponent.popup.FavoriteVerPopup;
import com.mm.android.commonlib.base.BasePopupWindow;

public class FavoriteComponentProxy {

    /**
     * The private constructor and the eager static instance make getInstance the only source, and
     * it returns the same object on every call.
     */
    private FavoriteComponentProxy(){
    }

    private static final FavoriteComponentProxy instance = new FavoriteComponentProxy();

    public static FavoriteComponentProxy getInstance() {
        return instance;
    }

    /**
     * Builds the horizontal pop-up from ctx, attaches the channel, and refreshes it, so the caller
     * receives a window already filled for that channel.
     */
    @ServiceMethodAnno
    public BasePopupWindow getFavoriteHorPopWindow(Context ctx, ChannelInfo channelInfo){
        FavoritePopupWindow favoritePopupWindow = FavoritePopupWindow.create(ctx);
        favoritePopupWindow.setChannelInfo(channelInfo);
        favoritePopupWindow.refresh();
        return favoritePopupWindow;
    }

    /**
     * Uses create2 rather than create; otherwise it follows the same create, set channel, refresh
     * sequence.
     */
    @ServiceMethodAnno
    public BasePopupWindow getFavoritePadPopWindow(Context ctx, ChannelInfo channelInfo){
        FavoritePadPopup favoritePadPopup = FavoritePadPopup.create2(ctx);
        favoritePadPopup.setChannelInfo(channelInfo);
        favoritePadPopup.refresh();
        return favoritePadPopup;
    }

    /**
     * Constructs the dialog directly and, after setting the channel, calls refreshFolders instead
     * of refresh.
     */
    @ServiceMethodAnno
    public DialogFragment getFavoriteVerDialog(Context ctx, ChannelInfo channelInfo){
        AddFavoriteDialog addFavoriteDialog = new AddFavoriteDialog();
        addFavoriteDialog.setChannelInfo(channelInfo);
        addFavoriteDialog.refreshFolders();
        return addFavoriteDialog;
    }

    @ServiceMethodAnno
    public BasePopupWindow getFavoriteVerPopWindow(Context ctx, ChannelInfo channelInfo){
        FavoriteVerPopup favoriteVerPopup = FavoriteVerPopup.create(ctx);
        favoriteVerPopup.setChannelInfo(channelInfo);
        favoriteVerPopup.refresh();
        return favoriteVerPopup;
    }

    /**
     * The folder name travels as an Intent extra under Key_Favorite_Folder_Name, so anything
     * reading it must use the same key.
     */
    @ServiceMethodAnno
    public void startFavoritesChannelActivity(String folderName, Context context) {
        Intent intent = new Intent(context, FavoriteChannelActivity.class);
        intent.putExtra("Key_Favorite_Folder_Name", folderName);
        context.startActivity(intent);
    }

    @ServiceMethodAnno
    public void startFavoritesFolderActivity(Context context) {
        Intent intent = new Intent(context, FavoriteFolderActivity.class);
        context.startActivity(intent);
    }
}

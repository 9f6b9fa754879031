/*
 * Fetches the Google Play advertising ID on a background thread and exposes it as both the GAID
 * and the UUID. Call initGPAdverstingId first. Until the most recently started fetch thread
 * finishes, getUUID logs a warning and returns null. A registered listener receives the id from
 * the worker thread. That id is null when the lookup fails.
 */
package com.common.android.analyticscenter.utils;

import android.content.Context;

import com.common.android.utils.TLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AndriodUUIDHelper {
    private final static String TAG="AndroidUUIDHelper";
    private static volatile String uuid;
    private static volatile String gaid;
    /**
     * Only the thread currently held in fetchThread sets this to true. A superseded fetch that
     * finishes late therefore cannot mark a newer fetch as done.
     */
    private static volatile boolean bFoundIdFinished=false;
    private static volatile Thread fetchThread;
    private static boolean bGPServiceAviable=false;

    private static AndroidUUIDListener listener;
    /**
     * The four caught exceptions are only printed and yield null. A missing Info object also
     * yields null, so callers must handle a null id.
     */
    private static String getGPAdverstingId(Context applicationContext) {
        String adId = null;
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        if (adInfo != null)
            adId = adInfo.getId();
        return adId;
    }

    public static String getGaid() {
        return gaid;
    }

    public static String getUUID(){
        if(bFoundIdFinished) {
            return uuid;
        }
        TLog.w(TAG,"uuid was generated in a asynchronous thread,you should call initGPAdverstingId(context) first ");
        return  null;
    }
    public static void initGPAdverstingId(Context context){
        // This is reset before the new thread starts, so getUUID returns null again while the new
        // fetch runs, even if an earlier fetch had finished.
        bFoundIdFinished=false;
        fetchThread = new Thread(){
            public void run(){
                TLog.d(TAG,"--------begin to get gaid" );
                gaid=getGPAdverstingId(context.getApplicationContext());
                TLog.d(TAG,"--------end to get gaid = " ,gaid);
                // The UUID is simply the advertising ID, including null when the lookup failed.
                uuid=gaid;
                TLog.d(TAG,"--------final uuid = " ,uuid);
                // The listener runs on the worker thread before bFoundIdFinished is set. Calling
                // getUUID inside the callback can still return null, so use the argument instead.
                if (listener!=null){
                    listener.onGetGAIDFinish(uuid);
                }
                // Only the latest fetch marks the id as found.
                if (this == fetchThread) {
                    bFoundIdFinished=true;
                }
            }
        };
        fetchThread.start();

    }
    public static boolean isGPServiceAviable(){
        return bGPServiceAviable;
    }
    public static boolean isGotGAIDFinished(){
        return bFoundIdFinished;
    }

    public static void setListener(AndroidUUIDListener listener) {
        AndriodUUIDHelper.listener = listener;
    }
}

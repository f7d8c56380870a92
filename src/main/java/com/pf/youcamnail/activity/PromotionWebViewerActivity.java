package com.pf.youcamnail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renvivel.utility.HttpRequest;
import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.GetPagesTask;
import com.pf.youcamnail.networkmanager.task.PageListResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.ActionUrlHelper;

import app.dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This is an activity class for opening promotion web pages in the web view.
 *
 */
public class PromotionWebViewerActivity extends WebViewerExActivity
{

    /**
     * Maps page id to the URL string returned by the server; it is filled only in onResult and
     * lasts as long as this activity instance, so a later intent or link for the same id skips the
     * request.
     */
    private Map<String, String> pageUrlCache = new HashMap<String, String>();
    // id of the page last requested from the server
    private String pendingUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.clearState();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes clearState read the new intent's extras and data
        // rather than those of the intent that first started the activity.
        setIntent(intent);
        Log.debug("PromotionWebViewerActivity", "onNewIntent enter");
        this.clearState();
    }

    // load the page with the given id in the web view; its url is taken from
    // pageUrlCache or else requested from the server
    private void updateSourceFromUrl(String pageId)
    {
        String url = this.pageUrlCache.get(pageId);

        if (url != null)
        {
            HttpRequest request = new HttpRequest(url);
            // The cached URL gets the same HideTopBar=true parameter that the network path
            // appends.
            request.addParameter("HideTopBar", "true");
            this.webView.loadUrl(request.build());
        }
        else
        {
            final ArrayList<String> pageIds = new ArrayList<String>();
            pageIds.add(pageId);

            this.pendingUrl = pageId;
            final NetworkManager manager = Globals.getInstance().getNetworkManager();
            // The callbacks capture pageId, so the result is read back for the id that was
            // requested.
            final GetPagesTask task = new GetPagesTask(manager, pageIds, new GetPagesTask.PagesCallback()
            {

                @Override
                public void onError(TaskError err)
                {
                    // show the error message and return to the previous screen
                    final MessageDialog dialog = MessageDialog.MessageDialogs.createSimple(PromotionWebViewerActivity.this, err.toString(), false);
                    dialog.setResultListener(new MessageDialog.ResultListener() {

                        @Override
                        public void onButton2Click(boolean btnCheck) {
                        }

                        @Override
                        public void onButton1Click(boolean btnCheck) {
                            // OK dismisses the dialog and then leaves the page through the back
                            // button, if the layout provides one.
                            Logger.debug("PromotionWebViewerActivity", "Ultra high warning dialog button ok click");
                            dialog.dismiss();
                            final View backBtn = PromotionWebViewerActivity.this.findViewById(R.id.top_bar_btn_back);
                            if (backBtn != null)
                            {
                                backBtn.performClick();
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onCancel(Void data)
                {
                }

                @Override
                public void onResult(PageListResponse result)
                {
                	String errorStr = result.getPage(pageId).pageUri.toString();
                	if (errorStr.equals("http://none")) 
                	{	
                		// The dialog is built and shown through runOnUiThread.
                		runOnUiThread(new Runnable() 
                		{
                			@Override
                			public void run() 
                			{
								final MessageDialog dialog = MessageDialog.MessageDialogs.createSimple(PromotionWebViewerActivity.this, PromotionWebViewerActivity.this.getString(R.string.more_error), false);
								dialog.setResultListener(new MessageDialog.ResultListener() {

									@Override
									public void onButton2Click(boolean btnCheck) {
									}

									@Override
									public void onButton1Click(boolean btnCheck) {
										Logger.debug("PromotionWebViewerActivity", "Ultra high warning dialog button ok click");

										dialog.dismiss();
										final View backBtn = PromotionWebViewerActivity.this.findViewById(R.id.top_bar_btn_back);
										if (backBtn != null) 
						                {
						                	backBtn.performClick();
						                }
									}
								});
								dialog.show();	
							}							
                		});                		
                	}
                	else
                	{
                		// The URL is cached without the HideTopBar parameter, which is added again
                		// each time it is loaded.
                		pageUrlCache.put(pageId, errorStr);
                    
                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            String url = result.getPage(pageId).pageUri.toString();
                            // Uri.Builder keeps any existing query and adds HideTopBar=true after
                            // it.
                            url = Uri.parse(url).buildUpon().appendQueryParameter("HideTopBar", "true").build().toString();
                            webView.loadUrl(url);
                        }
                    });
                	}
                }
            });

            // The request runs through the shared NetworkManager; results arrive later through the
            // callback above.
            manager.addTask(task);
        }
    }

    private void loadActionUrl(String url)
    {
        Log.debug("PromotionWebViewerActivity", "ActionURL: " + url);
        // Whatever ActionUrlHelper.getLastPathSegment returns is used as the page id.
        String pageId = ActionUrlHelper.getLastPathSegment(url);
        this.updateSourceFromUrl(pageId);
    }

    // make sure that important information is still there after the user has
    // executed this step
    protected void clearState()
    {
        // Reads five extras and puts the same values back on the same intent, then loads a page
        // from either the extra or the data URI.
        final Intent originalIntent = getIntent();

        String pageId = originalIntent.getStringExtra("PromotionPageID");
        final String sourceType = originalIntent.getStringExtra("SourceType");
        final String sourceId = originalIntent.getStringExtra("SourceId");
        final String skuId = originalIntent.getStringExtra("SkuGuid");
        final String skuItemId = originalIntent.getStringExtra("SkuItemGuid");

        originalIntent.putExtra("PromotionPageID", pageId);
        originalIntent.putExtra("SourceType", sourceType);
        originalIntent.putExtra("SourceId", sourceId);
        originalIntent.putExtra("SkuGuid", skuId);
        originalIntent.putExtra("SkuItemGuid", skuItemId);

        // The "PromotionPageID" extra takes priority; the data URI is used only when that extra is
        // missing, and with neither present nothing is loaded.
        if (pageId != null)
        {
            Log.debug("PromotionWebViewerActivity", "PageID: " + pageId);
            this.updateSourceFromUrl(pageId);
        }
        else
        {
            final Intent intent = this.getIntent();
            final Uri uri = intent.getData();
            if (uri != null)
            {
                this.loadActionUrl(uri.toString());
            }
        }
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url)
    {
        if (ActionUrlHelper.isPromotionUrl(url))
        {
            // Returning true stops the web view from loading the link itself; all other URLs fall
            // through to the superclass.
            this.loadActionUrl(url);
            return true;
        }
        return super.shouldOverrideUrl(view, url);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}

/*
 * Shows the About screen: the current version name, an optional button to a newer store version,
 * legal info and a hidden developer section. onCreate inflates the layout and initViews wires the
 * listeners; the latest-version row appears only for the Google store provider and only when a
 * stored newer version exists. Tapping the version text five times reveals a build-number row and
 * the developer options. There, the test-server switch and the country-code entry change or delete
 * the test config file and then call restartApp. Back, from the title bar or the hardware key,
 * goes through tryFinish.
 */
package com.pf.youcamnail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.torletro.beautycircle.Navigator;
import com.renvivel.ycn.R;
import com.pf.common.restart.RestartService;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.TestConfigHelper;
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.ProductInfo;
import com.pf.youcamnail.utility.RateUsUtils;
import com.pf.youcamnail.utility.VersionComparer;

import app.dialogs.AboutLegalDialog;
import app.dialogs.SimpleMessageDialog;

import java.io.File;

public class AboutActivity
  extends BaseActivity
{
  /**
   * Holds the country-code dialog so that its OK listener can read the entered text through
   * getInputText.
   */
  private SimpleMessageDialog dialog;
  private final View.OnClickListener latestVersionListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      // Opens the store listing for this app's own package name, taken from ProductInfo.
      RateUsUtils.openStoreForApp(AboutActivity.this, ProductInfo.getInstance().getPackageName());
    }
  };
  private final View.OnClickListener legalInfoListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      new AboutLegalDialog(AboutActivity.this, false).show();
    }
  };
  /**
   * Counts taps on the version text; nothing resets it, so the sixth and every later tap call
   * showBcVersion again.
   */
  private int tapCount = 0;
  private TitleBar toolBar;
  // Reveals the developer options after five taps on the version text.
  private final View.OnClickListener versionTapListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      AboutActivity.this.tapCount++;
      if (AboutActivity.this.tapCount >= 5) {
        AboutActivity.this.showBcVersion();
      }
    }
  };
  private final View.OnClickListener bcVersionClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      Navigator.showVersionInfo((Context) AboutActivity.this);
    }
  };
  private final View.OnClickListener backListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      AboutActivity.this.tryFinish();
    }
  };

  private void checkLatestVersion(String version)
  {
    // The stored latest version is compared with the running one; the button shows only when a
    // version is stored and VersionComparer.needsUpdate returns true, and otherwise it is hidden.
    String str = PreferenceHelper.getAboutLatestVersion();
    if ((str == null) || (str.isEmpty()) || (!VersionComparer.needsUpdate(version, str)))
    {
      hideLatestVersion();
      return;
    }
    showLatestVersion(str);
  }

  private void hideLatestVersion()
  {
    findViewById(R.id.latestVersionBtn).setVisibility(View.GONE);
  }

  private void initViews()
  {
    TextView versionText = (TextView)findViewById(R.id.currentVersionText);
    versionText.setOnClickListener(this.versionTapListener);
    String str = ProductInfo.getInstance().getVersionName();
    versionText.setText(str);
    // Only the Google store provider checks for a newer version; every other provider hides the
    // button.
    if (Globals.getInstance().getStoreProvider() == Globals.StoreProvider.Google) {
      checkLatestVersion(str);
    } else {
      hideLatestVersion();
    }
    findViewById(R.id.legalInfoBtn).setOnClickListener(this.legalInfoListener);
    // The title bar's left button goes to backListener, so it leaves through tryFinish just like
    // the hardware back key.
    this.toolBar = new TitleBar.Builder(findViewById(R.id.settingTopToolBar)).setLeft(new TitleBar.ButtonSpec(R.drawable.image_selector_share_back_btn, this.backListener)).setCaption(getResources().getString(R.string.AboutPage_About)).setSeparatorVisible(true).build();
  }

  /**
   * Shows the developer options: the test-server switch, the country code and the SKU bypass
   * rows.
   */
  void showDeveloperOptions()
  {
    findViewById(R.id.developerOption).setVisibility(View.VISIBLE);
    Switch testServerSwitch = (Switch)findViewById(R.id.testServerSwitch);
    testServerSwitch.setEnabled(true);
    // The switch starts from the current test-server setting, and the listener is attached
    // afterwards, so in the first call this setChecked does not open the restart dialog.
    testServerSwitch.setChecked(TestConfigHelper.getInstance().isEnableTestServer());
    testServerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked)
      {
        // Any toggle opens a non-cancelable dialog whose single OK button applies the change and
        // restarts the app.
        SimpleMessageDialog restartDialog = new SimpleMessageDialog.Builder(AboutActivity.this, true).setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE2).setMessage("We will restart app to apply the change", SimpleMessageDialog.ButtonInfo.textColorDefault).setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_Ok), new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            File file = new File(TestConfigHelper.getInstance().getConfigPath());
            // Turning the switch on writes a config with both EnableTestServer and
            // SkuBypassDateCheck set to true; turning it off deletes the whole file, which also
            // drops any stored SkuCountry.
            if (isChecked) {
              new TestConfigHelper.ConfigWriter(file).putBoolean(TestConfigHelper.Configs.EnableTestServer, true).putBoolean(TestConfigHelper.Configs.SkuBypassDateCheck, true).save();
            } else {
              file.delete();
            }
            AboutActivity.this.restartApp();
          }
        }, true, SimpleMessageDialog.ButtonInfo.textColorHighlight)).build();
        restartDialog.setCancelable(false);
        restartDialog.show();
      }
    });
    ((TextView)findViewById(R.id.countryCode)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The dialog takes free text. On OK the file is deleted and rewritten with the two flags
        // as TestConfigHelper currently reports them, plus the input in upper case, so "tw" is
        // stored as "TW"; then the app restarts. Cancel only closes the dialog.
        AboutActivity.this.dialog = new SimpleMessageDialog.Builder(AboutActivity.this, true).setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1).setMessage("Enter country code. We will restart app to apply the change.", SimpleMessageDialog.ButtonInfo.textColorDefault).setHasEditText(true).setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_Ok), new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            File file = new File(TestConfigHelper.getInstance().getConfigPath());
            if (file.exists()) {
              file.delete();
            }
            new TestConfigHelper.ConfigWriter(file).putBoolean(TestConfigHelper.Configs.EnableTestServer, TestConfigHelper.getInstance().isEnableTestServer()).putBoolean(TestConfigHelper.Configs.SkuBypassDateCheck, TestConfigHelper.getInstance().isSkuBypassDateCheck()).putString(TestConfigHelper.Configs.SkuCountry, AboutActivity.this.dialog.getInputText().toUpperCase()).save();
            AboutActivity.this.restartApp();
          }
        }, true, SimpleMessageDialog.ButtonInfo.textColorHighlight)).setNegativeButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_Cancel), null, true, SimpleMessageDialog.ButtonInfo.textColorDefault)).build();
        AboutActivity.this.dialog.show();
      }
    });
    // The SKU bypass and country-code rows are shown only while the test server is enabled.
    setTestServerRowsVisible(TestConfigHelper.getInstance().isEnableTestServer());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Tracking the first press lets onKeyUp check isTracking. Repeats go to the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      event.startTracking();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // Back is handled here only when no fragment is on the back stack, the press was tracked in
    // onKeyDown and it was not canceled; in every other case the default handling runs.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (getFragmentManager().getBackStackEntryCount() == 0) && (event.isTracking()) && (!event.isCanceled()))
    {
      tryFinish();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    initViews();
  }

  private void restartApp()
  {
    // Preferences are committed and shared resources released first, so pending preference changes
    // are written before the restart.
    PreferenceHelper.commit();
    Globals.getInstance().releaseResources();
    ActivityNavigator.IntentBuilder builder = ActivityNavigator.from(this).to(SplashActivity.class);
    // CLEAR_TOP together with CLEAR_TASK discards the current task, so SplashActivity starts on a
    // fresh task and this screen is not left behind it.
    builder.getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    builder.start();
    // RestartService.restart is then called with the Globals instance as its context.
    RestartService.restart(Globals.getInstance(), null);
  }

  @Override
  public boolean shouldConfirmExit()
  {
    // Exiting this screen reopens SettingActivity from the application context, and true is
    // returned to whatever calls shouldConfirmExit.
    startActivity(new Intent(getApplicationContext(), SettingActivity.class));
    return true;
  }

  private void showBcVersion()
  {
    // Shows a build row whose text is the BC_BUILD_NUMBER and BC_REVISION strings joined by a dot,
    // so "123" and "4" give "123.4", and then reveals the developer options.
    View view = findViewById(R.id.BCVersionBtn);
    view.setVisibility(View.VISIBLE);
    ((TextView)findViewById(R.id.BCVersionBtnText)).setText(getString(R.string.BC_BUILD_NUMBER) + "." + getString(R.string.BC_REVISION));
    view.setOnClickListener(this.bcVersionClickListener);
    showDeveloperOptions();
  }

  private void showLatestVersion(String version)
  {
    // The label shows the stored newer version string, and tapping the row opens the store.
    View view = findViewById(R.id.latestVersionBtn);
    view.setVisibility(View.VISIBLE);
    view.setOnClickListener(this.latestVersionListener);
    ((TextView)findViewById(R.id.latestVersionText)).setText(version);
  }

  void setTestServerRowsVisible(boolean enabled)
  {
    // With the test server on, the rows show the current values: the bypass flag as "ON" or "OFF",
    // and the country code, or "N/A" when it is null or empty.
    if (enabled)
    {
      ((TextView)findViewById(R.id.skuBypassValue)).setText(TestConfigHelper.getInstance().isSkuBypassDateCheck() ? "ON" : "OFF");
      ((TextView)findViewById(R.id.countryCode)).setText(TextUtils.isEmpty(TestConfigHelper.getInstance().getSkuCountry()) ? "N/A" : TestConfigHelper.getInstance().getSkuCountry());
      findViewById(R.id.skuBypassLayout).setVisibility(View.VISIBLE);
      findViewById(R.id.countryCodeLayout).setVisibility(View.VISIBLE);
      return;
    }
    // With the test server off, both rows are set to GONE and take no layout space.
    findViewById(R.id.skuBypassLayout).setVisibility(View.GONE);
    findViewById(R.id.countryCodeLayout).setVisibility(View.GONE);
  }
}

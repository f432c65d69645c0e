/*
 * Splash screen that checks a remote update service and then routes the user onward. onCreate
 * reads the installed version code, shows a progress dialog and starts a worker thread whose run
 * method calls checkForUpdate. checkForUpdate stores its verdict in _updateStatus, and run then
 * posts an empty message to handler. handler dismisses the progress dialog and shows one of three
 * alert dialogs from that status. Each dialog either opens a market search for this package or
 * starts HeavyMetalDrummer, and both paths finish this activity.
 */
package com.valberia.andrum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateManager extends Activity implements Runnable
{
	//Update status
	private enum UpdateStatusEnum   
	{
		UP_TO_DATE,
		NEW_BASIC_AVAILABLE,
		NEW_PRO_AVAILABLE,
		PRO_NOT_INSTALLED_BUT_AVAILABLE
	}
	/**
	 * Installed versionCode as a decimal string, sent as the query parameter; if the package
	 * lookup throws it stays null and is concatenated as the text "null".
	 */
	private String _version;
	/**
	 * Written on the worker thread in checkForUpdate and read in handler only after run posts its
	 * message; UP_TO_DATE is the fallback for every error path.
	 */
	private UpdateStatusEnum _updateStatus = UpdateStatusEnum.UP_TO_DATE;
	private ProgressDialog _pd;
	
	@Override
	public void onCreate(Bundle icicle) 
	{		
		super.onCreate(icicle);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, which is why the layout is set
		// only after both feature requests.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.splashscreen);
		//Get version
		PackageManager packageManager = getPackageManager();
		try
		{
			PackageInfo pi = packageManager.getPackageInfo("com.valberia.andrum", 0);
			_version =  Integer.toString(pi.versionCode) ;
		}
		catch (Exception ex)
		{

		}
		// Indeterminate and cancelable; it stays up until handler dismisses it.
		_pd = ProgressDialog.show(this, "Checking for updates...", "Checking for updates...", true, true);
		// Keeps the blocking HTTP request off the main thread.
		Thread t = new Thread(this);
		t.start();
	}
	
	public void run()
	{
		checkForUpdate();
		// The message only hops back to the UI thread; handleMessage ignores its what value and
		// reads _updateStatus instead.
		handler.sendEmptyMessage(0);
	}

	public void showNoUpdatesBox()
	{
		// The OK button starts the drummer activity and finishes this one, so the splash screen is
		// not left behind on the back stack.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		AlertDialog d = b.create();
		d.setTitle("Tub Thumper Up to date");
		d.setMessage("No new versions are available");
		d.setButton2("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Intent classicIntent = new Intent();
				classicIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.HeavyMetalDrummer");
				startActivity(classicIntent);
				finish();
			}
		});
		d.show();
	}

	public void showProAvailable()
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		AlertDialog d = b.create();
		d.setTitle("Tub Thumper Pro Now Available!");
		d.setMessage("Tub Thumper Pro is now available! Would you like to install it?");
		d.setButton("Hell yeah!", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens a market search filtered to this app's package name.
				intent.setData(Uri.parse("market://search?q=pname:" + getPackageName()));
				startActivity(intent);
				finish();
			}
		});
		d.setButton2("Maybe later...", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Intent classicIntent = new Intent();
				classicIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.HeavyMetalDrummer");
				startActivity(classicIntent);
				finish();
			}
		});
		d.show();
	}

	public void showUpdateBox()
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		AlertDialog d = b.create();
		d.setTitle("Tub Thumper Update");
		d.setMessage("A new version of Tub Thumper is available. Would you like to install it?");
		d.setButton("Yes please", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{										
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pname:" + getPackageName()));
				startActivity(intent);
				finish();
			}
		});
		d.setButton2("Maybe later", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Intent classicIntent = new Intent();
				classicIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.HeavyMetalDrummer");
				startActivity(classicIntent);
				finish();
			}
		});
		d.show();
	}

	/**
	 * Records the outcome in _updateStatus rather than in the returned value, which run ignores.
	 */
	public boolean checkForUpdate()
	{
		boolean ret = false;
		DefaultHttpClient client = null;
		try
		{
			client = new DefaultHttpClient();
		}
		catch (Exception ex)
		{
			Log.d("Andrum", "Error " + ex.getMessage());
			_updateStatus = UpdateStatusEnum.UP_TO_DATE;
			return ret;
		}

		try
		{	HttpPost post = new HttpPost("http://updates.example/TubThumperUpdate/update.aspx?version=" + _version);

			HttpResponse response = client.execute(post);
			StatusLine status = response.getStatusLine();

			// A non-200 response leaves _updateStatus as it was.
			if (status.getStatusCode() == 200)
			{
				// If the statusCode header is missing, h is null and getValue throws; the catch
				// below then sets UP_TO_DATE.
				Header h = response.getFirstHeader("statusCode");
				String strRes = h.getValue();
				// Worked example: header "2" maps to NEW_PRO_AVAILABLE and ends in showUpdateBox.
				// "0", a negative value or "7" all end as UP_TO_DATE. Text that is not a number
				// throws NumberFormatException, which the catch turns into UP_TO_DATE.
				if (Integer.parseInt(strRes)> 0)
				{
					switch (Integer.parseInt(strRes))
					{
					case 1:
						_updateStatus = UpdateStatusEnum.NEW_BASIC_AVAILABLE;
						return ret;

					case 2:
						_updateStatus = UpdateStatusEnum.NEW_PRO_AVAILABLE;
						return ret;

					case 3:
						_updateStatus = UpdateStatusEnum.PRO_NOT_INSTALLED_BUT_AVAILABLE;
						return ret;

					default:
						_updateStatus = UpdateStatusEnum.UP_TO_DATE;
						return ret;


					}
				}
				else
				{
					_updateStatus = UpdateStatusEnum.UP_TO_DATE;
				}
			}

		}
		catch (Exception ex)
		{
			Log.d("Andrum", "Error " + ex.getMessage());
			_updateStatus = UpdateStatusEnum.UP_TO_DATE;
			return ret;
		}

		return ret;
	}

	/**
	 * Reads the stream line by line and appends "\n" after each line, so non-empty text always
	 * ends with a newline. A read error returns "" and discards any lines already read; the stream
	 * is closed in every case.
	 */
	private String GetText(InputStream in)
	{
		String text = "";
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();    
		try
		{
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
			text = sb.toString();
		}
		catch (Exception ex)
		{

		}
		finally
		{
			try
			{
				in.close();
			}
			catch (Exception e){}
		}
		return text;
	}

	/**
	 * Built during activity construction, so it runs on the main thread and the dialogs are
	 * created on the thread that owns the activity's views.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{	
			_pd.dismiss();

			if (_updateStatus != UpdateStatusEnum.UP_TO_DATE)
			{
				// Of the non-up-to-date states, only the pro-not-installed case gets the pro
				// offer; all others get the generic update prompt.
				if (_updateStatus == UpdateStatusEnum.PRO_NOT_INSTALLED_BUT_AVAILABLE)
				{
					showProAvailable();
				}
				else
				{
					showUpdateBox();		
				}
			}
			else
			{
				showNoUpdatesBox();
			}
		}
	};
}

/*
 * Shows a sequence of drawables that the user steps through by swiping horizontally. onTouchEvent
 * records X on finger down and compares it on finger up: a leftward swipe moves forward, and
 * anything else, including a tap, moves back. position stays between 0 and totalimg, and a toast
 * appears at either end. With the single image listed, totalimg is 0, so every swipe shows that
 * toast. Back passes Exit to AdClass.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

public class PreviewScreen extends Activity {
	
	AdClass ads=new AdClass();
	ImageSwitcher Switch;
	ImageView images;
	float initialX;
	
	private static int[] imageIDs={
		R.drawable.splash
	};
	/**
	 * totalimg is the last valid index, imageIDs.length - 1; with one entry it is 0.
	 */
	private int position=0,totalimg=imageIDs.length-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.previews);
		Switch=(ImageSwitcher)findViewById(R.id.imageSwitcher);
		images=(ImageView)findViewById(R.id.imageView1);
		images.setBackgroundResource(imageIDs[position]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch(e.getAction())
		{
		case MotionEvent.ACTION_DOWN:{
		initialX=e.getX();
		break;}
		
		case MotionEvent.ACTION_UP:
		{
			float finalX=e.getX();
			// finalX smaller than initialX means the finger moved left, which advances; equal X
			// counts as backward.
			if(initialX>finalX){
				if(position<totalimg){
					Switch.showNext();
					++position;
					images.setBackgroundResource(imageIDs[position]);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				if(position>0)
				{
					Switch.showPrevious();
					--position;
					images.setBackgroundResource(imageIDs[position]);
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
				}
			}
			
			break;
		}
		}
		// Returning false reports the event as not consumed.
		return false;
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		ads.activityToActivityWith("GoBack",PreviewScreen.this,Exit.class);
	}

}

/*
 * Lets the user step through ten locket frames with back and forward arrows, previewing the
 * current one as the portrait container's background. frame_selection starts at 0 and is kept
 * between 0 and frames.length - 1, with a toast at either end. Select stores the index under
 * "frames", where Page4 reads it, then calls AdClass with Page4 as the target. Back, from the
 * button or the system key, calls AdClass with Page1 as the target.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class SelectFrame extends Activity {

	RelativeLayout frame_relative_background_landscape,
			   frame_relative_background_portrait;

	AdClass ads = new AdClass();
	int frame_selection = 0;
	ImageView back_frame,
			 forward_frame;

	public static ImageView fetchedImage;

	public int[] frames={R.drawable.locket_1,
            R.drawable.locket_2,
            R.drawable.locket_3,
            R.drawable.locket_4,
            R.drawable.locket_5,
            R.drawable.locket_6,
            R.drawable.locket_7,
            R.drawable.locket_8,
            R.drawable.locket_9,
            R.drawable.locket_10,
            
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_frame);
	
		frame_relative_background_portrait = (RelativeLayout) findViewById(R.id.frame_relative_background_portrait);
		frame_relative_background_landscape = (RelativeLayout) findViewById(R.id.frame_relative_background_landscape);

		back_frame = (ImageView) findViewById(R.id.back_frame);
		forward_frame = (ImageView) findViewById(R.id.forward_frame);

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ads.activityToActivityWith("GoBack",SelectFrame.this,Page1.class);

					}
				});

		fetchedImage = (ImageView) findViewById(R.id.image_home);

		findViewById(R.id.select).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v)
						{

						// The stored index is what Page4 later reads with the "frames" key, so the
						// order of frames must match Page4's array.
						new AdClass().sharedPrefepenceAcepting(SelectFrame.this,
									frame_selection, "frames");
						
							
							new AdClass().activityToActivityWith("NoAd",SelectFrame.this,Page4.class);
							

						}
				});

		LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
		LinearLayout strip = ads.layout_strip(SelectFrame.this);
		layout.addView(strip);
		ads.AdMobBanner(SelectFrame.this);

		 frameWidth(frame_selection);
		
		

		back_frame.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v)
					{
                       if(frame_selection!=0)
                       {
                    	   --frame_selection;
							frameWidth(frame_selection);
                       }
                       else
                       {
                    	   // At index 0 the first frame is shown again and a toast is shown
                    	   // instead of moving.
                    	   frameWidth(frame_selection);
                    	   Toast.makeText(SelectFrame.this,"No More Images",Toast.LENGTH_SHORT).show();
                       }
						
					}
				});
		
		forward_frame.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
		
                        // With ten frames the upper limit is 9; a press at 9 only shows a toast.
                        if(frame_selection<(frames.length-1))
                        {
                        	frame_selection++;
     					   frameWidth(frame_selection);
                        }
                        else
                        {
                        	Toast.makeText(SelectFrame.this,"No More Images",Toast.LENGTH_SHORT).show();
                        }
					  
						
					}
				});
		

	}

	@SuppressWarnings("deprecation")
	public void visiblityOfFramesportrait(int value) {
		frame_relative_background_portrait.setVisibility(View.VISIBLE);
		frame_relative_background_landscape.setVisibility(View.GONE);
		frame_relative_background_portrait.setBackgroundResource(frames[value]);
	}

	/**
	 * Every case from 0 to 9 makes the same call with the same value; any other value changes
	 * nothing.
	 */
	public void frameWidth(int whatShouldDFrameWdth) {
        switch (whatShouldDFrameWdth) {
		case 0:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
		case 1:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			
			break;
		
		case 2:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
		
		case 3:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
			
		case 4:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
			
		case 5:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
			
		case 6:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
			
		case 7:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
			
		case 8:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
		
		case 9:
			visiblityOfFramesportrait(whatShouldDFrameWdth);
			break;
		
	   
        
        
		}

	}

	@Override
	protected void onResume() {
         
		
		super.onResume();
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		ads.activityToActivityWith("GoBack",SelectFrame.this,Page1.class);
	}

}

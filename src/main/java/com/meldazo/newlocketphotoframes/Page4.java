/*
 * Lets the user place two movable photos inside a locket frame, add text images on top, and save
 * the composed screen as a JPEG. onCreate reads the frame index stored under "frames", shows the
 * matching layout and binds that layout's two photo slots. To add a photo, a dialog offers camera
 * or gallery; cameraImage or galleryImage then decodes the picture into the static temp and starts
 * CropingActivity with request 5 or 6. onActivityResult acts on result codes 5 and 6 to fill a
 * slot and on result code 2 to add a text image, while removeImage undoes the newest text image.
 * Saving snapshots hello_relative_screen and writes it to two files.
 */
package com.meldazo.newlocketphotoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.meldazo.newlocketphotoframes.extra.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Page4 extends Activity{

	RelativeLayout relative_layout3,
                   relative_layout5,
                  text_layout,
                  hello_relative_screen,
                  relativeLayout2;
	ImageView multiTouchImage1,
		   multiTouchImage2;

	AdClass ads=new AdClass();
	ImageView imageViewFrame;
	Uri fileUri;
    LinearLayout linear_layout1;
    LinearLayout linear_layout4;
	Bitmap bitmap;
	public static File file;
	public static final int pick_gallery=188;
	private static final int IMAGE_CAPTURE=208;
	
	/**
	 * Decoded, half-size bitmap of the last camera or gallery pick, left here before
	 * CropingActivity is started.
	 */
	public static Bitmap temp;
	/**
	 * Frame index from preferences; it chooses both the layout variant in onCreate and the entry
	 * of frames.
	 */
	int frameSelection;
	/**
	 * Photo slot (1 or 2) that the pending camera or gallery result belongs to; it is kept across
	 * activity recreation by the instance-state methods.
	 */
	int whichAddImageIcon;
	/**
	 * URI of the pending picture: the camera's output file before capture, or the URI returned by
	 * the gallery.
	 */
	Uri selectedImage;
	/**
	 * Text image views in the order they were added; removeImage pops from the end, in step with
	 * TextView_Tabs_Activity.bmps.
	 */
	List<ImageView> myview = new ArrayList<ImageView>();



	/**
	 * Ten frames at indices 0 to 9; Page4 and SelectFrame list them in the same order, so the
	 * index SelectFrame stores selects the same drawable here.
	 */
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
		ads.StartAppAds(Page4.this);
		setContentView(R.layout.page4_p);
		frameSelection=ads.sharedPrefepenceReturningInteger(Page4.this, "frames");
		
		// Indices 5, 7, 8 and 9 each have their own container and slot pair; every other index (0
		// to 4 and 6) uses inner_linear_layout1 with canvas_view1 and canvas_view2.
		if(frameSelection==5){
			relativeLayout2=(RelativeLayout)findViewById(R.id.inner_linear_layout2);
			relativeLayout2.setVisibility(View.VISIBLE);
			multiTouchImage1=(ImageView)findViewById(R.id.canvas_view3);
			multiTouchImage2=(ImageView)findViewById(R.id.canvas_view4);
		}
		else if(frameSelection==7){

			relative_layout3=(RelativeLayout)findViewById(R.id.inner_linear_layout3);
			relative_layout3.setVisibility(View.VISIBLE);

			multiTouchImage1=(ImageView)findViewById(R.id.canvas_view5);
			multiTouchImage2=(ImageView)findViewById(R.id.canvas_view6);
			
		}
		else if(frameSelection==8){
			linear_layout4=(LinearLayout)findViewById(R.id.inner_linear_layout4);
			linear_layout4.setVisibility(View.VISIBLE);
			
			multiTouchImage1=(ImageView)findViewById(R.id.canvas_view7);
			multiTouchImage2=(ImageView)findViewById(R.id.canvas_view8);
			
		}
		
		else if(frameSelection==9){

			relative_layout5=(RelativeLayout)findViewById(R.id.inner_linear_layout5);
			relative_layout5.setVisibility(View.VISIBLE);

			multiTouchImage1=(ImageView)findViewById(R.id.canvas_view9);
			multiTouchImage2=(ImageView)findViewById(R.id.canvas_view10);
			
		}
		
		else
		{
			linear_layout1=(LinearLayout)findViewById(R.id.inner_linear_layout1);
			linear_layout1.setVisibility(View.VISIBLE);

			multiTouchImage1=(ImageView)findViewById(R.id.canvas_view1);
			multiTouchImage2=(ImageView)findViewById(R.id.canvas_view2);
			
		}
		

		
		multiTouchImage1.setOnTouchListener(new MultiTouchListener());
   	    multiTouchImage2.setOnTouchListener(new MultiTouchListener());
		imageViewFrame=(ImageView)findViewById(R.id.inner_background_layout);
		// frameSelection must lie in 0..9; SelectFrame only moves its index within that range.
		imageViewFrame.setImageResource(frames[frameSelection]);
		hello_relative_screen=(RelativeLayout)findViewById(R.id.hello_relative_screen);
		text_layout=(RelativeLayout)findViewById(R.id.rrss);
		hello_relative_screen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
        findViewById(R.id.addphoto1).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				// The slot is recorded before the dialog opens because the picture arrives later
				// in onActivityResult, which reads this value.
				whichAddImageIcon=1;
				imageFromGalleryOrCamera();
			}
		});
        
        findViewById(R.id.addphoto2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				whichAddImageIcon=2;
				imageFromGalleryOrCamera();
			}
		});
        
  
        findViewById(R.id.undo_text).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				removeImage();	
			}
		});


 

	  findViewById(R.id.save_exit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Moves on to the display screen only when both copies were written; otherwise it
				// stays here and shows a toast.
				if (storeImage())
					ads.activityToActivityWith("AdMob",Page4.this,FrameWorkingActivityDisplyImage.class);
				else
					Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_LONG).show();
			}
		});



 findViewById(R.id.text).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(getApplicationContext(),TextView_Tabs_Activity.class); 
				// Started with request code 1, but its result is recognised in onActivityResult by
				// result code 2.
				startActivityForResult(i, 1);
			}
		});

		
	}
	


	/**
	 * Hides and drops the newest text image view and removes the last bitmap from
	 * TextView_Tabs_Activity.bmps, so both lists shrink from the end together. With no text image
	 * added, nothing happens.
	 */
	public void removeImage()
	{
		if(myview.size()>0)
		{
		   myview.get(myview.size() - 1).setVisibility(View.GONE);
		   myview.remove(myview.size() - 1);
		   TextView_Tabs_Activity.bmps.remove(TextView_Tabs_Activity.bmps.size() - 1);
		}
	}
	
	/**
	 * Snapshots the whole composed screen through the drawing cache. createBitmap copies it, so
	 * the cache can be disabled before the bitmap is written. Returns whether both copies were written.
	 */
	public boolean storeImage(){
				
		hello_relative_screen.setDrawingCacheEnabled(true);
		Bitmap snapshot=Bitmap.createBitmap(hello_relative_screen.getDrawingCache());
		hello_relative_screen.setDrawingCacheEnabled(false);
		// shareImage's result is captured first, so myImage always runs as well; the && only
		// combines the two outcomes.
		boolean shared = shareImage(snapshot);
		return myImage(snapshot) && shared;
		
	}
	
	/**
	 * Writes to the fixed name folder_name + ".jpg" at the storage root, so each save overwrites
	 * the previous one. The static file field ends up pointing at myImage's copy, because that
	 * runs second. A failed write is caught and returns false.
	 */
	private boolean shareImage(Bitmap bitmap) {
		String root = Environment.getExternalStorageDirectory()
                .toString();
      // The target is the storage root itself, so this folder normally exists already.
      File myDir = new File(root + "/");
      if(!myDir.exists()){
          myDir.mkdir();
          }

      String fotoname =AdClass.folder_name+".jpg";
      file = new File(myDir, fotoname);
      file.getAbsolutePath();
    
      	try {
      		
      		OutputStream fOut = new FileOutputStream(file);
      		// compress reports failure by returning false; the stream is still flushed and closed,
      		// and the thrown IOException routes that case to the catch, which returns false.
      		boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
      		fOut.flush();
      		fOut.close();
      		if (!written) throw new IOException("JPEG not written");

    		// Registers the file with MediaStore through the "_data" path column, with "datetaken"
    		// set to the file's last-modified time in milliseconds.
    		ContentValues values = new ContentValues();
    		values.put("_data", file.getPath());
    		values.put("datetaken", file.lastModified());
    		getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    		getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
    		return true;
      	} catch (Exception e) {
      		return false;
      	}


	}	

	/**
	 * Writes a second copy into the folder_name directory under a name built from the current time
	 * in milliseconds, so each save adds a new file unless two saves fall in the same millisecond.
	 * A failed write returns false.
	 */
	private boolean myImage(Bitmap bitmap) {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"+AdClass.folder_name); 
		if(!myDir.exists()){
			myDir.mkdir();
		}

		String fotoname = "Image"+ System.currentTimeMillis() + ".jpg";
		file = new File (myDir, fotoname);
		String path = file.getAbsolutePath();
		try {
			OutputStream fOut = new FileOutputStream(file);
			boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
			fOut.flush();
			fOut.close();
			if (!written) throw new IOException("JPEG not written");
			// The toast joins "saved" and the absolute path with no separator.
			Toast.makeText(getApplicationContext(), "saved"+path, Toast.LENGTH_SHORT).show();
			
			ContentValues values = new ContentValues();
			values.put("_data", file.getPath());
			values.put("datetaken", file.lastModified());
			getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Shows a two-button dialog; each button dismisses it before launching its activity, and the
	 * results come back in onActivityResult.
	 */
	void imageFromGalleryOrCamera() {
		final Dialog dialog1 = new Dialog(this);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.custom);
		dialog1.show();
		dialog1.findViewById(R.id.camera).setOnClickListener(
			new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						dialog1.dismiss();
		
							Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes to the fixed UPF.jpg at the storage root. The URI
							// goes into selectedImage before launch because the capture result is
							// read from that file, not from the returned intent.
							Uri u=Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									"UPF.jpg"));
							i.putExtra(MediaStore.EXTRA_OUTPUT, u);
							selectedImage=u;
							startActivityForResult(i,IMAGE_CAPTURE);
	                         
						    
							
						
					}
				});
		dialog1.findViewById(R.id.gallery).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog1.dismiss();
					
							Intent pickIntent = new Intent(
									Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// The picked image's URI comes back as the result intent's data.
							startActivityForResult(pickIntent, pick_gallery);
						
						
					}
				});
	}

	/** Create a File for saving an image or video */
	public static File getOutputMediaFile(int type) {

		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Hello Camera");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("Hello Camera", "Oops! Failed create "
						+ "Hello Camera" + " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;
		if (type == 101) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}

		return mediaFile;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// These keys must match the ones written in onSaveInstanceState, so a camera result that
		// arrives after recreation still knows its file and slot.
		selectedImage = savedInstanceState.getParcelable("file_uri");
		whichAddImageIcon = savedInstanceState.getInt("which_add_image_icon");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", selectedImage);
		outState.putInt("which_add_image_icon", whichAddImageIcon);
	}

	/**
	 * Resolves the camera file's path from selectedImage and decodes it at inSampleSize 2, which
	 * halves each side, so a 4000x3000 photo becomes 2000x1500 at about a quarter of the memory.
	 * Slot 1 starts CropingActivity with request 5 and stores "1" under "bitmap"; slot 2 uses
	 * request 6 and "2". Any other slot value only decodes.
	 */
	public void cameraImage(final int resultCode, final Intent data)
			throws IOException {
		
		String path = getRealPathFromURI(selectedImage);

		BitmapFactory.Options options = new 
				BitmapFactory.Options();
		options.inSampleSize = 2;
		temp = BitmapFactory.decodeFile(path, options);
		if(whichAddImageIcon==1)
		{
			startActivityForResult(new Intent(getApplicationContext(),CropingActivity.class),5);
			ads.sharedPrefepenceAcceptingIntegerAndString(Page4.this,"int","bitmap","1");
		}
		else if(whichAddImageIcon==2)
		{
			startActivityForResult(new Intent(getApplicationContext(),CropingActivity.class),6);
			ads.sharedPrefepenceAcceptingIntegerAndString(Page4.this,"int","bitmap","2");
		}
	}

	/**
	 * Works like cameraImage, except that the URI comes from the gallery result and replaces
	 * selectedImage before it is resolved.
	 */
	public void galleryImage(int resultCode, Intent data)
			throws IOException {

		selectedImage = data.getData();
		String path = getRealPathFromURI(selectedImage);
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inSampleSize = 2;
		temp = BitmapFactory.decodeFile(path, options);
		
		if(whichAddImageIcon==1)
		{
			startActivityForResult(new Intent(getApplicationContext(),CropingActivity.class),5);
			ads.sharedPrefepenceAcceptingIntegerAndString(Page4.this,"int","bitmap","1");
		}
		else if(whichAddImageIcon==2)
		{
			startActivityForResult(new Intent(getApplicationContext(),CropingActivity.class),6);
			ads.sharedPrefepenceAcceptingIntegerAndString(Page4.this,"int","bitmap","2");
		}
		
		
		
	}

	/** Create a file Uri for saving an image or video */
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * Returns "_data" from the first row. When the provider returns no cursor, no row or no "_data"
	 * column, it falls back to the URI's own path.
	 */
	public String getRealPathFromURI(Uri uri) {

		Cursor cursor = getContentResolver().query(uri, null, null,
				null, null);
		if (cursor == null) {
			return uri.getPath();

		}
		// moveToFirst returns false for an empty cursor, and getColumnIndex returns -1 when
		// "_data" is absent; either case falls back to uri.getPath().
		boolean hasRow = cursor.moveToFirst();
		int columnIndex = cursor
				.getColumnIndex("_data");
		String imgPath = hasRow && columnIndex >= 0 ? cursor
				.getString(columnIndex) : uri.getPath();
		cursor.close();
		return imgPath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The branches below are separate ifs. Camera capture requires RESULT_OK, whereas a
		// gallery pick only needs non-null data.
		if (requestCode == IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
			try {
				cameraImage(resultCode, data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (requestCode == pick_gallery && data != null) {
			
			try {
				galleryImage(resultCode, data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Result code 2 adds the last bitmap in bmps as a new ImageView, centred in text_layout
		// with maximum width and height of 50. It is appended to myview so removeImage can undo
		// it.
		if(resultCode==2 && TextView_Tabs_Activity.bmps.size()>0){
			int index = TextView_Tabs_Activity.bmps.size() - 1;
			LayoutParams vp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			vp.addRule(RelativeLayout.CENTER_IN_PARENT);
			ImageView image = new ImageView(this);
			image.setLayoutParams(vp);
			image.setMaxHeight(50);
			image.setMaxWidth(50);
			Bitmap lastbitmap = TextView_Tabs_Activity.bmps.get(index);
			image.setImageBitmap(lastbitmap);

			 
			 text_layout.addView(image);
			 myview.add(image);
			image.setOnTouchListener(new MultiTouchListener());
		}
		

		
        // Result codes 5 and 6 match the request codes cameraImage and galleryImage use for slots
        // 1 and 2; the cropped bitmap comes from CropingActivity's static field.
        if(resultCode==5 && CropingActivity.cropped!=null)
        {
        	
             multiTouchImage1.setImageBitmap(CropingActivity.cropped);
        }
        
        if(resultCode==6 && CropingActivity.cropped!=null)
        {
             multiTouchImage2.setImageBitmap(CropingActivity.cropped);
        }
		
	}
	
	@Override
	public void onBackPressed(){
		// After the default back handling, it calls AdClass with SelectFrame as the target.
		super.onBackPressed();
		ads.activityToActivityWith("GoBack",Page4.this,SelectFrame.class);
	}

}

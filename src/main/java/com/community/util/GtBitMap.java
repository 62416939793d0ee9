/*
 * Downloads images over HttpURLConnection and puts them into ImageViews. getImage fetches and
 * decodes synchronously, so it must run off the main thread. showImageByThread runs getImage on a
 * new thread and passes the result back through a Handler, which sets the bitmap. Download
 * failures are reported by a toast posted to the main looper.
 */
package com.community.util;

import android.content.Context;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class GtBitMap {
	private Context context;
	private Handler handler;
	
	public GtBitMap(Context context) {
		this.context=context;
	}

	/**
	 * Returns null when the server answers anything other than 200, when decoding fails, or when
	 * an exception is caught; the connect timeout is five seconds.
	 */
	public static Bitmap getImage(Context context,String urlpath){  
        Bitmap bitmap = null;  
          
        URL url = null;  
        try {  
            url = new URL(urlpath);  
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
            conn.setRequestMethod("GET");  
            conn.setConnectTimeout(5*1000);
            
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {  
                InputStream inputStream = conn.getInputStream();  
                bitmap = BitmapFactory.decodeStream(inputStream);
            }  
        } catch (ProtocolException e) {
        	e.printStackTrace();
        	showFailure(context);
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
            showFailure(context);
        } catch (IOException e) { 
        	e.printStackTrace();  
            showFailure(context);
		}
        return bitmap;
    }  

	/** A download runs on a worker thread, so its toast is shown on the main thread. */
	private static void showFailure(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, "图片获取失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	  
	
	/*
	 * 使用Thread()方式实现图片更换
	 * */
	public void showImageByThread(final ImageView imageView,final String url) {
		// A Handler created without a Looper binds to the calling thread, so this method must be
		// called from the main thread for setImageBitmap to run there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImgHolder holder = (ImgHolder) msg.obj;
				// Sets the bitmap only if the view's tag still equals the relative url passed in,
				// so a view reused for another image keeps its newer picture; callers must set
				// that tag before calling.
				if (holder.imageView.getTag().equals(holder.mUrl)) {
					holder.imageView.setImageBitmap(holder.bitmap);
				}
			}
		};
		
		new Thread() {
			public void run() {
				// 加载图片
				Bitmap bitmap = getImage(context, Constant.Image_ip + "/app" + url);
				if (bitmap != null) {
					Message message = Message.obtain();
					message.obj = new ImgHolder(imageView, bitmap, url);
					handler.sendMessage(message);
				}else{
					showFailure(context);
				}
			};
		}.start();
	}
			
	/* * 用来包装Bitmap和ImageView还有Url的中间类 
	 * */
	private class ImgHolder {
		ImageView imageView;
		Bitmap bitmap;
		String mUrl;
		
		public ImgHolder(ImageView iv,Bitmap bm,String url) {
			this.imageView=iv;
			this.bitmap=bm;
			this.mUrl=url;
		}
	}
}

/*
 * Reads resources bundled in the app's assets: typefaces cached by file name, a lookup that maps a
 * remote image url to a bundled copy under images, and whole text files. The font and image-list
 * caches are static and shared for the life of the process, and the image directory is listed
 * once, on the first lookup. getImageUri prefers the bundled asset's URI over the original url.
 */
package com.test.quotegenerator.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class AssetsManager
{
    private static HashMap<String, Typeface> fonts = new HashMap<>();
    /**
     * Stays null until a listing succeeds, so a failed listing is tried again on the next lookup.
     */
    private static String[] cachedImages = null;

    /**
     * The first request for a name builds the typeface from "fonts/" plus the name and caches it;
     * later calls return the same instance.
     */
    public static Typeface getFontByName(Context context, String fontName)
    {
        Typeface typeface;
        if (!fonts.containsKey(fontName))
        {
            typeface= Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            fonts.put(fontName, typeface);
        }
        else
            typeface = fonts.get(fontName);

        return typeface;
    }

    /**
     * Returns the bundled file name that matches the url's file name, or null if the listing is
     * unavailable or nothing matches.
     */
    private static String getPackagedResourceByUrl(Context context, String url)
    {
        String resource = null;

        if (cachedImages==null)
        {
            try
            {
                cachedImages = context.getAssets().list("images");
            }
            catch (IOException e)
            {
                Logger.e(e.toString());
            }
        }

        if (cachedImages!=null)
        {
            for (String fileName : cachedImages)
            {
                // The listed asset named as the url's file name wins, e.g. a url ending in
                // "/quotes/cat.png" maps to asset "cat.png".
                if (Utils.getFilenameFromUri(url).equals(fileName))
                {
                    resource = fileName;
                    break;
                }
            }
        }

        return resource;
    }

    public static Uri getImageUri(Context context, String url)
    {
        if (url == null)
        {
            return null;
        }

        //  try to find image in package
        String packagedUrl = getPackagedResourceByUrl(context, url);

        if (packagedUrl!=null)
        {
            Logger.i("packaged image : " + packagedUrl);
        }

        //  make URI
        String imageUrl = packagedUrl!=null ? "file:///android_asset/images/" + packagedUrl : url;
        Uri uri = Uri.parse(imageUrl);

        return uri;
    }

    /**
     * Returns null if the file cannot be opened or read, after printing the stack trace.
     */
    public static String getStringFromAssetFile(Context context, String filename)
	{
		String text = null;
		InputStream inputStream = null;
		try
		{
			inputStream = context.getResources().getAssets().open(filename);
			text = convertStreamToString(inputStream);
			inputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Decodes with the platform default charset and appends "\n" after every line, so a non-empty
	 * result always ends with a newline and "\r\n" endings become "\n". An empty stream yields "".
	 */
	private static String convertStreamToString(InputStream is) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}
}

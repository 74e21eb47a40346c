/*
 * Opens an asset file, runs a namespace-aware SAX parse over it and returns the filled handler:
 * parseNames uses NameParser and parseItems uses ItemHandler. When
 * ProjectConfig.assetPasswordProtected is set, readAsset reads the whole asset as text, AesCrypto
 * decrypts it with the asset_password string resource, and the bytes of the result are parsed.
 * Otherwise the asset stream is parsed directly. Both parse methods catch any exception, log it
 * and return whatever handler they hold at that point.
 */
package com.xml;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bangladigitalapps.allexamresult.R;
import com.base.common.ProjectConfig;
import com.base.util.AesCrypto;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class XmlLoader {
    /**
     * Returns null if the failure comes before the handler is created, such as while opening or
     * decrypting the asset. If parsing fails midway, the returned handler holds the names read up
     * to that point.
     */
    public static NameParser parseNames(String fileName, Activity activity) {
        NameParser parser = null;
        try {
            InputStream input;
            if (ProjectConfig.assetPasswordProtected) {
                String decrypt = AesCrypto.decrypt(activity.getResources().getString(R.string.asset_password), readAsset(fileName, activity));
                // The decrypted text is turned back into bytes with the platform default charset
                // before the XML parser reads it.
                input = new ByteArrayInputStream(decrypt.getBytes());
            } else {
                input = activity.getApplicationContext().getAssets().open(fileName);
            }

            SAXParserFactory factory = SAXParserFactory.newInstance();
            // NameParser and ItemHandler match local names, which a parser reports when namespace-aware.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            parser = new NameParser();
            reader.setContentHandler(parser);
            reader.parse(new InputSource(input));

        } catch (Exception e) {
            Log.d("XML", "StudyParser: parse() failed");
        }

        return parser;
    }


    /**
     * Follows the same flow as parseNames, with an ItemHandler bound to the calling activity; the
     * null and partial-result cases are the same.
     */
    public static ItemHandler parseItems(String fileName, Activity activity) {
        ItemHandler parser = null;
        try {
            InputStream input;
            if (ProjectConfig.assetPasswordProtected) {
                String decrypt = AesCrypto.decrypt(activity.getResources().getString(R.string.asset_password), readAsset(fileName, activity));
                input = new ByteArrayInputStream(decrypt.getBytes());
            } else {
                input = activity.getApplicationContext().getAssets().open(fileName);
            }

            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            parser = new ItemHandler(activity);
            reader.setContentHandler(parser);
            reader.parse(new InputSource(input));
        } catch (Exception e) {
            Log.d("XML", "StudyParser: parse() failed");
        }
        return parser;
    }


    /**
     * Reads the asset line by line and joins the lines without their line breaks, so the result is
     * one continuous string. Any read error is caught, and the text read so far, possibly empty,
     * is returned.
     */
    private static String readAsset(String path, Context context) {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getResources().getAssets().open(path, AssetManager.ACCESS_RANDOM);
            streamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(streamReader);

            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }

        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (streamReader != null)
                    streamReader.close();
                if (inputStream != null)
                    inputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();

            } catch (Exception e) {
                e.getMessage();
            }
        }
        return builder.toString();
    }
}

/*
 * Shows the splash layout, sorts the screen into a size class from 1 to 4, stores that class and
 * the display size in ConstantData and the default preferences, and sets the app locale from a
 * fixed list of languages. On the first launch, while "splashflag" is still true, the
 * Year_Wise_Model task saves default battery figures for the size class. It then parses the raw
 * android_devices XML into ConstantData.manufactureList and replaces the figures with those of the
 * entry matching Build.MANUFACTURER and Build.MODEL. In portrait a Timer opens MainActivity after
 * 5 or 3 seconds. modeltesting runs the same defaulting and lookup in one call, and onDestroy
 * stops the timer and detaches the layout's drawables.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 1.) Displaying Splash screen for a few seconds at starting of application.
 *
 */
public class SplashScreen extends Activity {
    /**
     * Default shared preferences of the app, read for "splashflag" and written through editor.
     */
    private SharedPreferences preferences;
    /**
     * One editor is shared by onCreate, modeltesting and the AsyncTask, and every group of puts is
     * followed by commit, which writes synchronously before returning.
     */
    private SharedPreferences.Editor editor;
    private TextView txtbattery, txtsaver;
    /**
     * This is set in onCreate from deviceSizeFlag to a value from 1 to 4, and is also saved under
     * "devicesize_flag".
     */
    public static int devicesize_flag;
    /**
     * The task and timer that open MainActivity; the timer is cancelled before it is replaced, by
     * the task when it fires, and in onDestroy.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Raw display size in pixels, copied into ConstantData and the "screenwidth" and
     * "screenheight" preferences.
     */
    private int width;
    private int height;
    /**
     * Returned by doInBackground as the task result; onPostExecute does not read its argument and
     * works from doc instead.
     */
    private String responString;
    /**
     * DOM of the android_devices raw resource, set by doInBackground or modeltesting and then
     * walked to fill ConstantData.manufactureList.
     */
    private Document doc;
    /**
     * Battery figures for this device, serialized with Gson into the "battery_details" preference
     * each time they change.
     */
    private PilAyrinti bDetails;
    /**
     * Read from "splashflag" with default true, so the first launch runs the device lookup;
     * onPostExecute stores false, and later launches skip the task and use the 3 second delay.
     */
    private boolean splashbooleanflag;
    private ImageView imgsplashicon;
    /**
     * Held in a field so that onPostExecute can refer to the running task.
     */
    private Year_Wise_Model taskYear_Wise_Model;

    /**
     * Steps run in a fixed order: size class, then screen size, then locale, then the task and
     * timer. The task must come after deviceSizeFlag because it is built with the class just
     * computed.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_splashscreen);
        Runtime.getRuntime().gc();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // True until the lookup task has finished once, because nothing else in this class writes
        // "splashflag".
        splashbooleanflag = preferences.getBoolean("splashflag", true);
        // //Check the device is tablet, or phone, or large phone
        devicesize_flag = ConstantData.devicesize_flag = deviceSizeFlag(SplashScreen.this);
        // The counter is reset to 0 each time the splash screen is created.
        ConstantData.infocounter = 0;
        // The class is kept both in the static fields and in preferences, so it can be read
        // without this activity having run in the same process.
        editor.putInt("devicesize_flag", devicesize_flag);
        editor.commit();
        Log.e("tblatflag", "" + devicesize_flag);

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth(); // deprecated
        height = display.getHeight(); // deprecated
        ConstantData.screenwidth = width;
        ConstantData.screenheight = height;
        // Each value is committed on its own, so both sizes are on disk before the views are set
        // up.
        editor.putInt("screenwidth", ConstantData.screenwidth);
        editor.commit();
        editor.putInt("screenheight", ConstantData.screenheight);
        editor.commit();
        Log.e("width", "" + width);
        Log.e("height", "" + height);
        txtbattery = (TextView) findViewById(R.id.txtbattery);
        txtsaver = (TextView) findViewById(R.id.txtsaver);
        imgsplashicon = (ImageView) findViewById(R.id.imgsplashicon);
        // Size class 4 (xlarge) gets another icon and larger text. getDimension already returns
        // pixels, so the size is applied in COMPLEX_UNIT_PX and is not scaled a second time.
        if (devicesize_flag == 4) {
            imgsplashicon.setImageResource(R.drawable.icon);
            txtbattery
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                            R.dimen.texttripleextralargesize));
            txtsaver.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                    R.dimen.texttripleextralargesize));
        }

        // Maps the device language to a code the app supports. Listed languages keep their own
        // code, "zh" becomes zh_CN unless the country is TW, and anything else becomes "en". For
        // example de_AT gives "de", zh_TW gives "zh_TW", and nl_NL gives "en".
        try {

            // Get the device language code
            Locale locale = Locale.getDefault();
            String languageCode = "ar";
            Log.e("Language code:- ", locale.getLanguage());
            if (locale.getLanguage().equals("ar")) {
                languageCode = "ar";
            } else if (locale.getLanguage().equals("de")) {
                languageCode = "de";
            } else if (locale.getLanguage().equals("en")) {
                languageCode = "en";
            } else if (locale.getLanguage().equals("es")) { // Spanish
                languageCode = "es";
            } else if (locale.getLanguage().equals("fr")) {
                languageCode = "fr";
            } else if (locale.getLanguage().equals("he")) {
                languageCode = "he";
            } else if (locale.getLanguage().equals("it")) {
                languageCode = "it";
            } else if (locale.getLanguage().equals("iw")) {
                languageCode = "iw";
            } else if (locale.getLanguage().equals("ja")) {
                languageCode = "ja";
            } else if (locale.getLanguage().equals("ko")) {
                languageCode = "ko";
            } else if (locale.getLanguage().equals("ln")) {
                languageCode = "ln";
            } else if (locale.getLanguage().equals("pt")) {
                languageCode = "pt";
            } else if (locale.getLanguage().equals("ru")) {
                languageCode = "ru";
            } else if (locale.getLanguage().equals("th")) {
                languageCode = "th";
            } else if (locale.getLanguage().equals("zh")
                    && !locale.getCountry().equals("TW")) { // Chinese
                languageCode = "zh_CN";
            } else if (locale.getLanguage().equals("zh")) {
                languageCode = "zh_TW";
            } else {
                languageCode = "en";
            }

            Log.i("Default Locale: ", languageCode);
            // forLanguageTag expects BCP 47 tags with hyphens, so "zh_CN" is turned into "zh-CN",
            // which gives language zh and region CN; for a code such as "fr", replace changes
            // nothing.
            Locale locale_language_code = Locale.forLanguageTag(languageCode.replace('_', '-'));
            // Changes the JVM default for the whole process, so later Locale.getDefault calls
            // return the chosen locale.
            Locale.setDefault(locale_language_code);
            // Only the locale is set on the new Configuration, and it is pushed into the base
            // context's resources so that resource lookups from here on use that language.
            Configuration config = new Configuration();
            config.locale = locale_language_code;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            // Any failure while choosing the locale is logged, and startup goes on to the task and
            // timer.
            Log.e("Getting Device ID:- Error", e.toString());
        }

        // First launch: the device lookup runs in the background and the splash waits longer.
        if (splashbooleanflag) {
            taskYear_Wise_Model = new Year_Wise_Model(devicesize_flag);
            // doInBackground does not read this string; it only fills the varargs parameter.
            taskYear_Wise_Model
                    .execute("Asyntask Calling taskYear_Wise_Model ");
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Cancels a timer left from an earlier schedule before a new one is made.
                if (timer != null) {
                    timer.cancel();
                }
                // re-schedule timer here otherwise, IllegalStateException of
                // "TimerTask is scheduled already" will be thrown
                timerTask = new TimerTask() {
                    // Runs on the Timer's own thread. Cancelling the timer first stops the 100 ms
                    // repeat after this first run, and finish removes the splash, so Back from
                    // MainActivity does not return here.
                    @Override
                    public void run() {
                        if (timer != null) {
                            timer.cancel();
                        }
                        Intent in = new Intent(SplashScreen.this,
                                MainActivity.class);
                        startActivity(in);
                        finish();
                    }
                };
                timer = new Timer();
                // First launch waits 5000 ms before the task runs; because the task cancels its
                // timer, the 100 ms period never produces a second start.
                timer.schedule(timerTask, 5000, 100L);
            }
        } else {
            // Later launches skip the lookup, and the same one-shot timer is set with a 3000 ms
            // delay.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (timer != null) {
                    timer.cancel();
                }
                // re-schedule timer here otherwise, IllegalStateException of
                // "TimerTask is scheduled already" will be thrown
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (timer != null) {
                            timer.cancel();
                        }
                        Intent in = new Intent(SplashScreen.this,
                                MainActivity.class);
                        startActivity(in);
                        finish();
                    }
                };
                timer = new Timer();
                // 3000 ms delay; as above, the period does not lead to a repeat because run
                // cancels the timer.
                timer.schedule(timerTask, 3000, 100L);
            }
        }

    }

    /**
     * Returns 4 for xlarge, 3 for large, 2 for normal and 1 for small; a screenLayout whose size
     * bits are SCREENLAYOUT_SIZE_UNDEFINED (0) matches none of them and falls through to 2.
     */
    public int deviceSizeFlag(final Context context) {
        // The size bits of screenLayout are compared with the size constants. For example,
        // screenLayout 0x13 masked with 0x0F gives 3, which is SCREENLAYOUT_SIZE_LARGE, so 3 is
        // returned.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        Log.e("xlarge", "" + xlarge);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        Log.e("large", "" + large);
        boolean nrml = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
        Log.e("nrml", "" + nrml);
        boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
        Log.e("small", "" + small);
        // All four tests compare the same masked value, so at most one flag is true and the order
        // of the checks does not change the result.
        if (xlarge)
            return 4;
        if (large)
            return 3;
        if (nrml)
            return 2;
        if (small)
            return 1;
        return 2;
    }

    // Mode testing uses to calculate the Battery Details For Specific Android
    // Phone
    public void modeltesting(final int screenflag) {
        // Size classes 1 to 4 each get a fixed set of default figures, stored as strings; any
        // other screenflag stores no defaults and goes straight to the XML lookup.
        bDetails = new PilAyrinti();
        if (screenflag == 1) {
            ConstantData.batterymAH = "1500";
            bDetails.setBatterymAH("1500");
            Log.e("batterymAH", "" + ConstantData.batterymAH);
            ConstantData.standbytime = "700";
            bDetails.setStandbytime("700");
            Log.e("standbytime", "" + ConstantData.standbytime);
            ConstantData.talktime = "8";
            bDetails.setTalktime("8");
            Log.e("talktime", "" + ConstantData.talktime);
            ConstantData.internet = "10";
            bDetails.setInternet("10");
            Log.e("internet", "" + ConstantData.internet);
            ConstantData.music = "27";
            bDetails.setMusic("27");
            Log.e("music", "" + ConstantData.music);
            ConstantData.video = "16";
            bDetails.setVideo("16");
            Log.e("video", "" + ConstantData.video);
            // Gson writes bDetails' fields as a JSON string, which replaces any earlier
            // "battery_details" value.
            String model = new Gson().toJson(bDetails);
            editor.putString("battery_details", model);
            editor.commit();
        }

        // Class 2 (normal) defaults: 1750 mAh capacity and 607 standby.
        if (screenflag == 2) {
            ConstantData.batterymAH = "1750";
            bDetails.setBatterymAH("1750");
            Log.e("batterymAH", "" + ConstantData.batterymAH);
            ConstantData.standbytime = "607";
            bDetails.setStandbytime("607");
            Log.e("standbytime", "" + ConstantData.standbytime);
            ConstantData.talktime = "8";
            bDetails.setTalktime("8");
            Log.e("talktime", "" + ConstantData.talktime);
            ConstantData.internet = "10";
            bDetails.setInternet("10");
            Log.e("internet", "" + ConstantData.internet);
            ConstantData.music = "35";
            bDetails.setMusic("35");
            Log.e("music", "" + ConstantData.music);
            ConstantData.video = "25";
            bDetails.setVideo("25");
            Log.e("video", "" + ConstantData.video);
            String model = new Gson().toJson(bDetails);
            editor.putString("battery_details", model);
            editor.commit();
        }

        // Class 3 (large) defaults: 4000 mAh capacity and 216 standby.
        if (screenflag == 3) {
            ConstantData.batterymAH = "4000";
            bDetails.setBatterymAH("4000");
            Log.e("batterymAH", "" + ConstantData.batterymAH);
            ConstantData.standbytime = "216";
            bDetails.setStandbytime("216");
            Log.e("standbytime", "" + ConstantData.standbytime);
            ConstantData.talktime = "28";
            bDetails.setTalktime("28");
            Log.e("talktime", "" + ConstantData.talktime);
            ConstantData.internet = "20";
            bDetails.setInternet("20");
            Log.e("internet", "" + ConstantData.internet);
            ConstantData.music = "45";
            bDetails.setMusic("45");
            Log.e("music", "" + ConstantData.music);
            ConstantData.video = "35";
            bDetails.setVideo("35");
            Log.e("video", "" + ConstantData.video);
            String model = new Gson().toJson(bDetails);
            editor.putString("battery_details", model);
            editor.commit();
        }

        // Class 4 (xlarge) has the largest defaults here: 6000 mAh capacity and 1230 standby.
        if (screenflag == 4) {
            ConstantData.batterymAH = "6000";
            bDetails.setBatterymAH("6000");
            Log.e("batterymAH", "" + ConstantData.batterymAH);
            ConstantData.standbytime = "1230";
            bDetails.setStandbytime("1230");
            Log.e("standbytime", "" + ConstantData.standbytime);
            ConstantData.talktime = "28";
            bDetails.setTalktime("28");
            Log.e("talktime", "" + ConstantData.talktime);
            ConstantData.internet = "80";
            bDetails.setInternet("80");
            Log.e("internet", "" + ConstantData.internet);
            ConstantData.music = "110";
            bDetails.setMusic("110");
            Log.e("music", "" + ConstantData.music);
            ConstantData.video = "90";
            bDetails.setVideo("90");
            Log.e("video", "" + ConstantData.video);
            String model = new Gson().toJson(bDetails);
            editor.putString("battery_details", model);
            editor.commit();
        }

        // Parses the raw XML into a DOM. normalize merges adjacent text nodes, so getFirstChild
        // below returns the whole text of a data element as one node.
        try {
            InputStream files = getResources().openRawResource(
                    R.raw.android_devices);

            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            doc = db.parse(files);
            doc.getDocumentElement().normalize();
            files.close();

        } catch (Throwable t) {
            // A parse failure is only logged, and doc keeps whatever value it had before.
            Log.e("Exception :", t.toString());
        }
        // The XML is read as Manufacturer elements with a "comapny" attribute, holding Model
        // elements with a "make" attribute, each holding data elements whose text is one figure;
        // getElementsByTagName searches all descendants.
        NodeList nodelist = doc.getElementsByTagName("Manufacturer");
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element element = (Element) nodelist.item(i);
            String compname = element.getAttribute("comapny");
            Manufacture manufacture = new Manufacture();
            manufacture.setCompanyname(compname);

            ArrayList<MakedataModel> listModel = new ArrayList<MakedataModel>();
            Log.e("Company :", compname);
            Log.e("Company :",
                    "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");

            NodeList models = element
                    .getElementsByTagName("Model");
            for (int ii = 0; ii < models.getLength(); ii++) {
                Element element1 = (Element) models.item(ii);
                String modelname = element1.getAttribute("make");
                MakedataModel makeDetails = new MakedataModel();
                makeDetails.setMakename(modelname);

                Log.e("model :",
                        "======================================================");
                Log.e("model :", modelname);

                NodeList data = element1
                        .getElementsByTagName("data");
                // The array is sized to the number of data elements in this model, and the figures
                // keep their document order.
                String[] dataadd = new String[data.getLength()];
                Log.e("model data length", dataadd.length + "");
                for (int j = 0; j < data.getLength(); j++) {
                    Element element2 = (Element) data.item(j);
                    String text_data = element2.getFirstChild().getNodeValue();
                    Log.e("data :", text_data);
                    dataadd[j] = text_data;
                }
                makeDetails.setData(dataadd);
                listModel.add(makeDetails);
            }
            manufacture.setModel(listModel);
            // Each manufacturer, with its full list of models, is appended to the static
            // ConstantData.manufactureList that the lookup below searches.
            ConstantData.manufactureList.add(manufacture);
        }

        Log.e("manufactureList.size()", "" + ConstantData.manufactureList.size());
        final String PhoneManufacture = Build.MANUFACTURER;
        Log.e("PhoneMANUFACTURER", PhoneManufacture);

        // Build.MANUFACTURER values "LG" and "LGE" become "LG", and "Sony" and "Sony Ericsson"
        // become "Sony", in any letter case; for example "lge" becomes "LG". Other values are kept
        // as they are and compared ignoring case.
        String Manufacturename = PhoneManufacture;

        if (Manufacturename.equalsIgnoreCase("LG")
                || Manufacturename.equalsIgnoreCase("LGE"))
            Manufacturename = "LG";
        if (Manufacturename.equalsIgnoreCase("Sony")
                || Manufacturename.equalsIgnoreCase("Sony Ericsson"))
            Manufacturename = "Sony";

        final String PhoneModel = Build.MODEL;
        Log.e("PhoneModel", PhoneModel);
        // Outer loop over manufacturers, inner loop over that manufacturer's models, each compared
        // by name without regard to case.
        for (int i = 0; i < ConstantData.manufactureList.size(); i++) {
            String manufacturename = ConstantData.manufactureList.get(i)
                    .getCompanyname();
            Log.e("array manufacturename", manufacturename);
            if (Manufacturename.equalsIgnoreCase(manufacturename)) {
                bDetails.setManufacture(manufacturename);

                for (int model = 0; model < ConstantData.manufactureList.get(i)
                        .getModel().size(); model++) {
                    String modelname = ConstantData.manufactureList.get(i)
                            .getModel().get(model).getMakename();
                    Log.e("array modelname", modelname);
                    // The model name is set for every model visited, so on a match bDetails holds
                    // the matched name.
                    bDetails.setModel(modelname);
                    if (modelname.equalsIgnoreCase(PhoneModel)) {
                        // The figures are read by position: 0 capacity, 1 standby, 2 talk, 3
                        // internet, 5 music, 6 video. Index 4 is not read, and a matched entry
                        // needs at least seven data elements.
                        ConstantData.display_data = ConstantData.manufactureList
                                .get(i).getModel().get(model).getData();
                        Log.e("display_data size", ConstantData.display_data
                                .length + "");
                        ConstantData.batterymAH = ConstantData.display_data[0];
                        bDetails.setBatterymAH(ConstantData.display_data[0]);
                        Log.e("batterymAH", "" + ConstantData.batterymAH);
                        ConstantData.standbytime = ConstantData.display_data[1];
                        bDetails.setStandbytime(ConstantData.display_data[1]);
                        Log.e("standbytime", "" + ConstantData.standbytime);
                        ConstantData.talktime = ConstantData.display_data[2];
                        bDetails.setTalktime(ConstantData.display_data[2]);
                        Log.e("talktime", "" + ConstantData.talktime);
                        ConstantData.internet = ConstantData.display_data[3];
                        bDetails.setInternet(ConstantData.display_data[3]);
                        Log.e("internet", "" + ConstantData.internet);
                        ConstantData.music = ConstantData.display_data[5];
                        bDetails.setMusic(ConstantData.display_data[5]);
                        Log.e("music", "" + ConstantData.music);
                        ConstantData.video = ConstantData.display_data[6];
                        bDetails.setVideo(ConstantData.display_data[6]);
                        Log.e("video", "" + ConstantData.video);
                        // The figures from the device list replace the size-class defaults saved
                        // above under the same key.
                        editor.putString("battery_details", new Gson().toJson(bDetails));
                        editor.commit();
                        // Leaves only the model loop; the outer loop still goes on through the
                        // remaining manufacturers.
                        break;
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left during its delay, by back or rotation, starts no main screen.
        if (timer != null) {
            timer.cancel();
        }
        // request garbage collection and release the drawables of the views
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
        // Runs after super.onDestroy. Any exception from the walk over the layout is logged, so
        // destruction still completes.
        try {
            unbindDrawables(findViewById(R.id.llspashscreen));
        } catch (Exception e) {
            Log.e("splash scren Error in onDestroy", e.toString());
        }
    }

    /**
     * Works depth first. Clearing a background's callback stops the drawable from pointing back at
     * its view. Children are handled before removeAllViews, because after removal getChildCount
     * would return 0 and they would be skipped.
     */
    private void unbindDrawables(final View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Year_Wise_Model Asyntask Uses to set the basic value for battery Saving
     * it depend on all the device Display Screen
     *
     */
    private class Year_Wise_Model extends AsyncTask<String, Void, String> {
        /**
         * Size class passed in at construction; doInBackground chooses the default figures from
         * it.
         */
        private int devicesize_flag2;

        public Year_Wise_Model(final int devicesize_flag) {
            this.devicesize_flag2 = devicesize_flag;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on a worker thread. It saves the size-class defaults and parses the XML into doc;
         * the walk over doc and the device match are left to onPostExecute.
         */
        @Override
        protected String doInBackground(final String... params) {
            // Replaces the activity's bDetails; onPostExecute later updates this same object when
            // a model matches.
            bDetails = new PilAyrinti();
            // Defaults for class 1 (small): 1500 mAh capacity, 700 standby, 8 talk, 10 internet,
            // 27 music and 16 video.
            if (devicesize_flag2 == 1) {
                ConstantData.batterymAH = "1500";
                bDetails.setBatterymAH("1500");
                Log.e("batterymAH", "" + ConstantData.batterymAH);
                ConstantData.standbytime = "700";
                bDetails.setStandbytime("700");
                Log.e("standbytime", "" + ConstantData.standbytime);
                ConstantData.talktime = "8";
                bDetails.setTalktime("8");
                Log.e("talktime", "" + ConstantData.talktime);
                ConstantData.internet = "10";
                bDetails.setInternet("10");
                Log.e("internet", "" + ConstantData.internet);
                ConstantData.music = "27";
                bDetails.setMusic("27");
                Log.e("music", "" + ConstantData.music);
                ConstantData.video = "16";
                bDetails.setVideo("16");
                Log.e("video", "" + ConstantData.video);
                String model = new Gson().toJson(bDetails);
                editor.putString("battery_details", model);
                editor.commit();
            }

            // Class 2 (normal) defaults, the same as in modeltesting.
            if (devicesize_flag2 == 2) {
                ConstantData.batterymAH = "1750";
                bDetails.setBatterymAH("1750");
                Log.e("batterymAH", "" + ConstantData.batterymAH);
                ConstantData.standbytime = "607";
                bDetails.setStandbytime("607");
                Log.e("standbytime", "" + ConstantData.standbytime);
                ConstantData.talktime = "8";
                bDetails.setTalktime("8");
                Log.e("talktime", "" + ConstantData.talktime);
                ConstantData.internet = "10";
                bDetails.setInternet("10");
                Log.e("internet", "" + ConstantData.internet);
                ConstantData.music = "35";
                bDetails.setMusic("35");
                Log.e("music", "" + ConstantData.music);
                ConstantData.video = "25";
                bDetails.setVideo("25");
                Log.e("video", "" + ConstantData.video);
                String model = new Gson().toJson(bDetails);
                editor.putString("battery_details", model);
                editor.commit();
            }

            // Class 3 (large) defaults, the same as in modeltesting.
            if (devicesize_flag2 == 3) {
                ConstantData.batterymAH = "4000";
                bDetails.setBatterymAH("4000");
                Log.e("batterymAH", "" + ConstantData.batterymAH);
                ConstantData.standbytime = "216";
                bDetails.setStandbytime("216");
                Log.e("standbytime", "" + ConstantData.standbytime);
                ConstantData.talktime = "28";
                bDetails.setTalktime("28");
                Log.e("talktime", "" + ConstantData.talktime);
                ConstantData.internet = "20";
                bDetails.setInternet("20");
                Log.e("internet", "" + ConstantData.internet);
                ConstantData.music = "45";
                bDetails.setMusic("45");
                Log.e("music", "" + ConstantData.music);
                ConstantData.video = "35";
                bDetails.setVideo("35");
                Log.e("video", "" + ConstantData.video);
                String model = new Gson().toJson(bDetails);
                editor.putString("battery_details", model);
                editor.commit();
            }

            // Class 4 (xlarge) defaults, the same as in modeltesting.
            if (devicesize_flag2 == 4) {
                ConstantData.batterymAH = "6000";
                bDetails.setBatterymAH("6000");
                Log.e("batterymAH", "" + ConstantData.batterymAH);
                ConstantData.standbytime = "1230";
                bDetails.setStandbytime("1230");
                Log.e("standbytime", "" + ConstantData.standbytime);
                ConstantData.talktime = "28";
                bDetails.setTalktime("28");
                Log.e("talktime", "" + ConstantData.talktime);
                ConstantData.internet = "80";
                bDetails.setInternet("80");
                Log.e("internet", "" + ConstantData.internet);
                ConstantData.music = "110";
                bDetails.setMusic("110");
                Log.e("music", "" + ConstantData.music);
                ConstantData.video = "90";
                bDetails.setVideo("90");
                Log.e("video", "" + ConstantData.video);
                String model = new Gson().toJson(bDetails);
                editor.putString("battery_details", model);
                editor.commit();
            }

            // Parsed here, off the main thread; a failure is logged, and doc is left as it was.
            try {

                InputStream files = getResources().openRawResource(
                        R.raw.android_devices);

                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                doc = db.parse(files);
                doc.getDocumentElement().normalize();
                files.close();

            } catch (Throwable t) {
                Log.e("Exception :", t.toString());
            }

            return responString;
        }

        /**
         * Runs on the main thread after doInBackground returns, so the parse is complete when doc
         * is read here.
         */
        @Override
        protected void onPostExecute(final String result1) {
            // Builds ConstantData.manufactureList from doc in the same way as modeltesting, from
            // Manufacturer, Model and data elements.
            NodeList nodelist = doc.getElementsByTagName("Manufacturer");
            for (int i = 0; i < nodelist.getLength(); i++) {
                Element element = (Element) nodelist.item(i);
                String compname = element.getAttribute("comapny");
                Manufacture manufacture = new Manufacture();
                manufacture.setCompanyname(compname);

                ArrayList<MakedataModel> listModel = new ArrayList<MakedataModel>();
                Log.e("Company :", compname);
                Log.e("Company :",
                        "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");

                NodeList models = element
                        .getElementsByTagName("Model");
                for (int ii = 0; ii < models.getLength(); ii++) {
                    Element element1 = (Element) models.item(ii);
                    String modelname = element1.getAttribute("make");
                    MakedataModel makeDetails = new MakedataModel();
                    makeDetails.setMakename(modelname);

                    Log.e("model :",
                            "======================================================");
                    Log.e("model :", modelname);

                    NodeList data = element1
                            .getElementsByTagName("data");
                    // One slot for each data element of this model, filled in document order from
                    // its text.
                    String[] dataadd = new String[data.getLength()];
                    Log.e("modelname", dataadd.length + "");
                    for (int j = 0; j < data.getLength(); j++) {
                        Element element2 = (Element) data.item(j);
                        String text_data = element2.getFirstChild().getNodeValue();
                        Log.e("data :", text_data);
                        dataadd[j] = text_data;
                    }
                    makeDetails.setData(dataadd);
                    listModel.add(makeDetails);
                }
                manufacture.setModel(listModel);
                ConstantData.manufactureList.add(manufacture);
            }

            Log.e("manufactureList.size()", "" + ConstantData.manufactureList.size());
            // Build.MANUFACTURER is mapped as in modeltesting, so that "LGE" matches the entry
            // "LG" and "Sony Ericsson" matches "Sony".
            String PhoneManufacture = Build.MANUFACTURER;
            // Only "LGE" and "Sony Ericsson" are rewritten here; "LG" and "Sony" already match
            // their entries through equalsIgnoreCase.
            if (PhoneManufacture.equalsIgnoreCase("LGE"))
                PhoneManufacture = "LG";
            if (PhoneManufacture.equalsIgnoreCase("Sony Ericsson"))
                PhoneManufacture = "Sony";
            Log.e("PhoneMANUFACTURER", PhoneManufacture);
            final String PhoneModel = Build.MODEL;
            Log.e("PhoneModel", PhoneModel);
            for (int i = 0; i < ConstantData.manufactureList.size(); i++) {
                String manufacturename = ConstantData.manufactureList.get(i)
                        .getCompanyname();
                Log.e("array manufacturename", manufacturename);
                // Case-insensitive match on the maker, then on the model name within that maker.
                if (PhoneManufacture.equalsIgnoreCase(manufacturename)) {
                    for (int model = 0; model < ConstantData.manufactureList
                            .get(i).getModel().size(); model++) {
                        String modelname = ConstantData.manufactureList.get(i)
                                .getModel().get(model).getMakename();
                        Log.e("array modelname", modelname);
                        if (modelname.equalsIgnoreCase(PhoneModel)) {
                            // Matched values go to the ConstantData fields and replace the
                            // screen-size defaults that doInBackground saved in battery_details.
                            // There is no break, so if several entries match, the last one wins.
                            ConstantData.display_data = ConstantData.manufactureList
                                    .get(i).getModel().get(model).getData();
                            Log.e("display_data", ConstantData.display_data.length
                                    + "");
                            // Positions 0, 1, 2, 3, 5 and 6 of the matched data are used, as in
                            // modeltesting.
                            ConstantData.batterymAH = ConstantData.display_data[0];
                            Log.e("batterymAH", "" + ConstantData.batterymAH);
                            ConstantData.standbytime = ConstantData.display_data[1];
                            Log.e("standbytime", "" + ConstantData.standbytime);
                            ConstantData.talktime = ConstantData.display_data[2];
                            Log.e("talktime", "" + ConstantData.talktime);
                            ConstantData.internet = ConstantData.display_data[3];
                            Log.e("internet", "" + ConstantData.internet);
                            ConstantData.music = ConstantData.display_data[5];
                            Log.e("music", "" + ConstantData.music);
                            ConstantData.video = ConstantData.display_data[6];
                            Log.e("video", "" + ConstantData.video);
                            // Only the six figures are copied into bDetails; on this path
                            // manufacture and model are not set on it.
                            bDetails.setBatterymAH(ConstantData.batterymAH);
                            bDetails.setStandbytime(ConstantData.standbytime);
                            bDetails.setTalktime(ConstantData.talktime);
                            bDetails.setInternet(ConstantData.internet);
                            bDetails.setMusic(ConstantData.music);
                            bDetails.setVideo(ConstantData.video);
                            editor.putString("battery_details", new Gson().toJson(bDetails));
                            editor.commit();
                        }
                    }
                }
            }
            // Marks the lookup as done, so later launches take the branch without the task and
            // with the 3000 ms delay.
            editor.putBoolean("splashflag", false);
            editor.commit();
            taskYear_Wise_Model.cancel(true);

        }
    }
}

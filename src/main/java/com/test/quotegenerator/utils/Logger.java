package com.test.quotegenerator.utils;

import android.util.Log;

import com.test.quotegenerator.QuoteGeneratorApplication;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log tool class
 */
public final class Logger {

    /**
     * Enable logging for LOG_ENABLE
     */
    private static final boolean LOG_ENABLE = true;
    /**
     * If DETAIL_ENABLE is true, adding line number & class method name in log
     */
    private static final boolean DETAIL_ENABLE = false;
    private static final String LOG_DIRECTORY_NAME = "logs";
    private static final String LOG_TAG = Logger.class.getSimpleName();

    /**
     * Tag used for all log output
     */
    private static final String TAG = "Stickers";

    /**
     * Latest generated log file; absolute path
     */
    private static String sLatestLogFile;

    private Logger() {
    }

    /**
     * Returns the line for logcat and also appends the raw message to a daily HTML file under the
     * cache "logs" directory. File errors are caught and only reported to logcat, so a failed file
     * write never reaches the caller.
     */
    private static String buildMsg(String msg) {
        StringBuilder buffer = new StringBuilder();

        if (DETAIL_ENABLE) {
            // Index 2 skips buildMsg and the public v/d/i/w/e wrapper, so the frame is Logger's
            // caller. This holds only when buildMsg is reached through one of those wrappers.
            StackTraceElement traceElement = (new Exception()).getStackTrace()[2];

            int lineNumber = traceElement.getLineNumber();

            buffer.append("(");

            buffer.append(traceElement.getFileName())
                    .append(":")
                    .append((lineNumber < 0) ? "?" : lineNumber)
                    .append(")");

            buffer.append(" [ ")
                    .append(traceElement.getMethodName());
        }

        buffer.append("() ]");

        buffer.append(" _____ ");

        buffer.append(msg);

        try {
            // The "dd-MM-yyyy" name gives one file per calendar day, and every message logged that
            // day goes into the same file.
            SimpleDateFormat fileDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String fileName = fileDateFormat.format(new Date());

            SimpleDateFormat stringDateFormat = new SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault());
            String currentDateandTime = stringDateFormat.format(new Date());

            File logFile = generateFile(LOG_DIRECTORY_NAME, fileName + ".html");

            if (logFile != null) {
                // Append mode keeps earlier entries of the day. Opening in overwrite mode would
                // leave only the last message.
                FileWriter out = new FileWriter(logFile, true);

                out.append("<p style=\"background:lightgray;\"><strong style=\"background:lightblue;\">")
                        .append(currentDateandTime)
                        .append(" :</strong> - ")
                        .append(msg)
                        .append("</p>");

                out.flush();
                out.close();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error while logging into file : " + e);
        }

        return buffer.toString();
    }

    /**
     * Returns null when the folder is missing, is not a directory, cannot be listed, or is empty.
     * It never returns an empty array. The path must match the directory used by generateFile.
     */
    public static File[] getAllLogFiles() {

        File[] files = null;

        File rootFolder = new File(QuoteGeneratorApplication.getInstance().getCacheDir() + File.separator + LOG_DIRECTORY_NAME);

        if (rootFolder.exists() && rootFolder.isDirectory()) {
            files = rootFolder.listFiles();
            if (files != null && files.length == 0) {
                files = null;
            }
        }

        return files;
    }

    /**
     * Send a VERBOSE log message
     *
     * @param msg Message to be logged
     */
    public static void v(String msg) {
        // The file write happens inside buildMsg. A message filtered out by these checks is
        // therefore absent from both logcat and the HTML file.
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, buildMsg(msg));
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param msg Message to be logged
     */
    public static void d(String msg) {
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, buildMsg(msg));
        }
    }

    /**
     * Send an INFO log message
     *
     * @param msg Message to be logged
     */
    public static void i(String msg) {
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, buildMsg(msg));
        }
    }

    /**
     * Send a WARN log message
     *
     * @param msg Message to be logged
     */
    public static void w(String msg) {
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, buildMsg(msg));
        }
    }

    /**
     * Send a WARN log message and log the exception.
     *
     * @param msg Message to be logged
     * @param tr  Errors' stack information
     */
    public static void w(String msg, final Exception tr) {
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, buildMsg(msg), tr);
        }
    }

    /**
     * Send a ERROR log message
     *
     * @param msg Message to be logged
     */
    public static void e(String msg) {
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, buildMsg(msg));
        }
    }

    /**
     * Send an ERROR log message and log the exception.
     *
     * @param msg Message to be logged
     * @param tr  Errors' stack information
     **/
    public static void e(String msg, final Exception tr) {
        if (LOG_ENABLE && Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, buildMsg(msg), tr);
        }
    }


    /**
     * Takes dir name and file name to generate a file
     *
     * @param dirName
     * @param fileName
     * @return generated file; null otherwise.
     */
    private static File generateFile(String dirName, String fileName) {
        // Returns null only if the directory neither exists nor can be created. The file itself is
        // not created here; FileWriter creates it. sLatestLogFile is updated on every call, even
        // if the write that follows fails.
        File directory = new File(QuoteGeneratorApplication.getInstance().getCacheDir(), dirName);

        boolean isDirectoryCreated = (directory.exists() || directory.mkdirs());
        File file = null;
        if (isDirectoryCreated) {
            file = new File(directory, fileName);
            sLatestLogFile = file.getAbsolutePath();
        }

        return file;
    }
}

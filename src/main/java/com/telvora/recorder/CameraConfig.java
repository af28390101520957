/*
 * Mutable static limits for recording: 600000 ms duration and a 20000000 file-size cap.
 */
package com.telvora.recorder;

public class CameraConfig {
    public static int MAX_DURATION_RECORD = 600 * 1000; //10 min
    public static int MAX_FILE_SIZE_RECORD = 20000000; //20mb
}

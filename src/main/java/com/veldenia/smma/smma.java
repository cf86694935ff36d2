/*
 * Exposes a static Java facade over a native library. init loads the shared library, then onInit
 * checks the CPU, gives the native side a cache directory and the app's AssetManager, and finally
 * sets isInitialized. Every other method forwards to smmaJNI: it either returns the value directly
 * or wraps a returned native pointer in a Java object, with a zero pointer mapped to null. Enum
 * helpers translate between int codes and their string names. Reader and factory overloads build
 * audio, image and image-sequence containers from files, byte buffers or a camera. init must run
 * before any native call, because the library is only loaded there.
 */
package com.veldenia.smma;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class smma implements smmaConstants {
  /**
   * A constant held on the Java side; getSmmaVersion does not read it and queries the native
   * library instead.
   */
  protected static String version = "4.5.1";
  /**
   * Set to true only by onInit(). It stays false when a missing native binding is swallowed off
   * Android, because the error skips that call.
   */
  public static boolean isInitialized = false;
  /**
   * Holds the last manager passed to setAssetManager; each call replaces it before the same
   * instance is handed to the native side.
   */
  private static AssetManager assetManager;

  /**
   * Like the other getters here, this is answered by the native library, so init must have loaded
   * it first.
   */
  public static boolean isSmmaExpired() {
    return smmaJNI.isSmmaExpired();
  }

  public static String getSmmaVersion() { return smmaJNI.getSmmaVersion(); }

  public static String getSmmamVersion() { return smmaJNI.getSmmamVersion(); }

  public static String getSmmaCopyright() { return smmaJNI.getSmmaCopyright(); }

  public static long getSmmaExpiration() { return smmaJNI.getSmmaExpiration(); }

  // ----------------------------------------------------
  // Lifecycle
  // ----------------------------------------------------

  public static void init(Context instance) {
    // Loads the library by its short name from the app's native library path. This must finish
    // before onInit, whose calls go through smmaJNI.
    System.loadLibrary("smma");
    onInit(instance);
  }

  public static void init(Context instance, String mmFullName) {
    // Loads from an absolute file path instead, for a library outside the default search path.
    System.load(mmFullName);
    onInit(instance);
  }

  /** Initialize the native C++ library. */
  protected static void onInit(Context instance) {
    try {
      // Runs before any native call. The RuntimeException it may throw is not an
      // UnsatisfiedLinkError, so the catch below lets it propagate to the caller.
      assertCpuSupported(); // the native library requires NEON on ARMv7

      // The app cache directory becomes the native side's temporary directory.
      setTempDir(instance.getCacheDir().toString());
      setAssetManager(instance.getAssets());

      // Reached only if both native calls above succeeded, so a true isInitialized means the temp
      // dir and asset manager were both handed over.
      onInit();
    } catch (UnsatisfiedLinkError e) {
      // A missing native binding is only fatal when running on Android.
      if (System.getProperty("java.vendor.url").equals("http://www.android.com")) {
        // Only the Android case rethrows. On any other JVM the error is swallowed, and the
        // remaining setup, including isInitialized, is skipped.
        throw e;
      }
    }
  }

  /**
   * Marks the library as initialized.
   */
  protected static void onInit() {
    isInitialized = true;
  }

  /**
   * Scans /proc/cpuinfo line by line and returns the text between the first colon and the next
   * colon (or the line end) of the first line that starts with key and contains a colon. The
   * result is untrimmed; for example, key "Features" and the line "Features\t: half neon" give "
   * half neon". Returns an empty string when the file is missing, no line matches, or reading
   * fails. The match is a prefix test, so a longer key that begins with the same text also
   * matches.
   */
  public static String getCpuInfo(String key) {
    BufferedReader reader = null;
    File cpuInfoFile = new File("/proc/cpuinfo");
    if (!cpuInfoFile.exists()) {
      return "";
    }
    try {

      reader = new BufferedReader(new FileReader(cpuInfoFile));
      // Return the value of the first line that starts with the key.
      do {
        String line = reader.readLine();
        if (line == null) break;
        // indexOf(key) != 0 rejects lines where key is absent or does not sit at the start.
        if (line.indexOf(key) != 0 || !line.contains(":")) continue;
        String cpuInfo = line.split(":")[1];
        return cpuInfo;
      } while (true);
    } catch (IOException e) {
      // The failure is only printed; the method then closes the reader and falls through to the
      // empty result.
      e.printStackTrace();
    } finally {
      // reader is still null if opening the file threw, so only an opened reader is closed.
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
        }
      }
    }
    return "";
  }

  /**
   * Checks only when the primary ABI is armeabi-v7a; other ABIs pass without reading cpuinfo. The
   * Features value is trimmed and split on single spaces, and the CPU is rejected unless one token
   * equals "neon" exactly. If cpuinfo is missing or has no Features line, the list holds just an
   * empty string, so this case throws as well.
   */
  public static void assertCpuSupported() {
    if (Build.CPU_ABI.equals("armeabi-v7a")) {
      String str = getCpuInfo("Features").trim();
      String[] arrayFeatures = str.split(" ");
      List<String> featureList = Arrays.asList(arrayFeatures);
      if (!featureList.contains("neon")) {
        throw new RuntimeException("Unsupported CPU (ARM without NEON)");
      }
    }
  }

  private static void overrideTempDir(String tmpdir) {
    smmaJNI.overrideTempDir(tmpdir);
  }

  /**
   * The public entry point simply forwards to the private native call; onInit passes the app cache
   * directory here.
   */
  public static void setTempDir(String tmpdir) {
    overrideTempDir(tmpdir);
  }

  private static void saveAssetManager(AssetManager manager) {
    smmaJNI.saveAssetManager(manager);
  }

  /**
   * Stores the AssetManager instance and passes it to the native library, which uses it for
   * file accesses.
   */
  public static void setAssetManager(AssetManager manager) {
    // The field is assigned before the native call, so it is updated even if that call then fails.
    assetManager = manager;
    saveAssetManager(assetManager);
  }

  /**
   * Wraps the returned native vector. The true flag follows the SWIG convention of giving the Java
   * wrapper ownership of that native object, as the other wrapper constructions here do.
   */
  public static SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t getAllCombinationMethods() {
    return new SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t(smmaJNI.getAllCombinationMethods(), true);
  }

  /**
   * The helpers in this block exchange int codes, not Java enums. Each ToString/FromString pair is
   * resolved entirely by the native library.
   */
  public static java.lang.String combinationMethodToString(int method) {
    return smmaJNI.combinationMethodToString(method);
  }

  public static int combinationMethodFromString(java.lang.String str) {
    return smmaJNI.combinationMethodFromString(str);
  }

  public static SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t getAllLivenessResults() {
    return new SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t(smmaJNI.getAllLivenessResults(), true);
  }

  public static java.lang.String livenessResultToString(int method) {
    return smmaJNI.livenessResultToString(method);
  }

  public static int livenessResultFromString(java.lang.String str) {
    return smmaJNI.livenessResultFromString(str);
  }

  public static SWIGTYPE_p_std__vectorT_sensory__LivenessType_t getAllLivenessTypes() {
    return new SWIGTYPE_p_std__vectorT_sensory__LivenessType_t(smmaJNI.getAllLivenessTypes(), true);
  }

  public static java.lang.String livenessTypeToString(int method) {
    return smmaJNI.livenessTypeToString(method);
  }

  public static int livenessTypeFromString(java.lang.String str) {
    return smmaJNI.livenessTypeFromString(str);
  }

  public static SWIGTYPE_p_std__vectorT_sensory__LoadCompatibility_t getAllLoadCompatibilities() {
    return new SWIGTYPE_p_std__vectorT_sensory__LoadCompatibility_t(smmaJNI.getAllLoadCompatibilities(), true);
  }

  public static java.lang.String loadCompatibilityToString(int method) {
    return smmaJNI.loadCompatibilityToString(method);
  }

  public static int loadCompatibilityFromString(java.lang.String str) {
    return smmaJNI.loadCompatibilityFromString(str);
  }

  public static SWIGTYPE_p_std__vectorT_sensory__Mode_t getAllModes() {
    return new SWIGTYPE_p_std__vectorT_sensory__Mode_t(smmaJNI.getAllModes(), true);
  }

  public static java.lang.String modeToString(int method) {
    return smmaJNI.modeToString(method);
  }

  public static int modeFromString(java.lang.String str) {
    return smmaJNI.modeFromString(str);
  }

  public static boolean isSingleMode(int mode) {
    return smmaJNI.isSingleMode(mode);
  }

  public static int securityLevelFromString(java.lang.String str) {
    return smmaJNI.securityLevelFromString(str);
  }

  public static java.lang.String securityLevelToString(int level) {
    return smmaJNI.securityLevelToString(level);
  }

  /**
   * Unlike the other getAll methods, this returns a plain int array rather than a wrapped native
   * vector.
   */
  public static int[] getAllSecurityLevels() {
    return smmaJNI.getAllSecurityLevels();
  }

  public static SWIGTYPE_p_std__vectorT_sensory__ImageType_t getAllImageTypes() {
    return new SWIGTYPE_p_std__vectorT_sensory__ImageType_t(smmaJNI.getAllImageTypes(), true);
  }

  public static java.lang.String imageTypeToString(int method) {
    return smmaJNI.imageTypeToString(method);
  }

  public static int imageTypeFromString(java.lang.String str) {
    return smmaJNI.imageTypeFromString(str);
  }

  public static AudioContainer readAudio( java.lang.String filename, int channels ) {
    long cPtr = smmaJNI.readAudio__SWIG_2( filename, channels );
    // A zero native pointer means the read produced nothing and becomes null. Callers of every
    // container reader and factory below must check for null.
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static AudioContainer readAudio( java.lang.String filename ) {
    long cPtr = smmaJNI.readAudio__SWIG_3( filename );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  /**
   * The array overloads take several file names and still return a single container.
   */
  public static AudioContainer readAudio( java.lang.String[] filenames, int channels ) {
    long cPtr = smmaJNI.readAudio__SWIG_5( filenames, channels );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static AudioContainer readAudio( java.lang.String[] filenames ) {
    long cPtr = smmaJNI.readAudio__SWIG_6( filenames );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static AudioContainer readAudio( String[] filenames, int channels, int sampleRate ) {
    long cPtr = smmaJNI.readAudio__SWIG_4( filenames, channels, sampleRate );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static AudioContainer readAudio( String filename, int channels, boolean makeImage ) {
    long cPtr = smmaJNI.readAudio__SWIG_1( filename, channels, makeImage );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static AudioContainer readAudio( String filename, int channels, boolean makeImage, long offset ) {
    long cPtr = smmaJNI.readAudio__SWIG_0( filename, channels, makeImage, offset );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  /**
   * Both make*AudioContainer methods take the same arguments and differ only in which native
   * factory receives them. The descriptor is sent both as its native pointer and as the Java
   * object.
   */
  public static AudioContainer makeAudioContainer( long size, byte[] buffer, AudioDescriptor descriptor ) {
    long cPtr = smmaJNI.makeAudioContainer( size, buffer, AudioDescriptor.getCPtr(descriptor), descriptor );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static AudioContainer makeReferenceAudioContainer( long size, byte[] buffer, AudioDescriptor descriptor ) {
    long cPtr = smmaJNI.makeReferenceAudioContainer( size, buffer, AudioDescriptor.getCPtr(descriptor), descriptor );
    return ( cPtr == 0 ) ? null : new AudioContainer( cPtr, true);
  }

  public static ImageContainer readImage( String fileString, boolean convertColorSpace, long orientation ) {
    long cPtr = smmaJNI.readImage__SWIG_0( fileString, convertColorSpace, orientation );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  public static ImageContainer readImage( String fileString, boolean convertColorSpace ) {
    long cPtr = smmaJNI.readImage__SWIG_1( fileString, convertColorSpace );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  public static ImageContainer readImage( String fileString ) {
    long cPtr = smmaJNI.readImage__SWIG_2( fileString );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  /**
   * metadata is passed only as its native pointer, whereas the descriptors also pass the Java
   * object.
   */
  public static ImageContainer readImage( byte[] data, java.lang.String imageFormatString, long orientation, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t metadata ) {
    long cPtr = smmaJNI.readImage__SWIG_3( data, imageFormatString, orientation, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t.getCPtr(metadata) );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  public static ImageContainer readImage( byte[] data, java.lang.String imageFormatString, long orientation ) {
    long cPtr = smmaJNI.readImage__SWIG_4( data, imageFormatString, orientation );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  public static ImageContainer makeImageContainer( long size, byte[] imageData, ImageDescriptor imageDescriptor, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t metadata ) {
    long cPtr = smmaJNI.makeImageContainer__SWIG_0( size, imageData, ImageDescriptor.getCPtr(imageDescriptor), imageDescriptor, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t.getCPtr(metadata) );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  public static ImageContainer makeImageContainer( long size, byte[] imageData, ImageDescriptor imageDescriptor ) {
    long cPtr = smmaJNI.makeImageContainer__SWIG_1( size, imageData, ImageDescriptor.getCPtr(imageDescriptor), imageDescriptor );
    return ( cPtr == 0 ) ? null : new ImageContainer( cPtr, true);
  }

  public static ImageSequence readImageSequence( String imageFormatString ) {
    long cPtr = smmaJNI.readImageSequence__SWIG_0( imageFormatString );
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  public static ImageSequence readImageSequence( String directory, String pattern, String types, String delimiter ) {
    long cPtr = smmaJNI.readImageSequence__SWIG_3( directory, pattern, types, delimiter );
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  public static ImageSequence readImageSequence( String directory, String pattern, String types ) {
    long cPtr = smmaJNI.readImageSequence__SWIG_2( directory, pattern, types );
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  /**
   * Takes an explicit list of files rather than a directory with pattern and type filters.
   */
  public static ImageSequence readImageSequence( String[] filenames ) {
    long cPtr = smmaJNI.readImageSequence__SWIG_1( filenames );
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  /**
   * The overloads with fewer arguments call separate native entry points, so any defaults for
   * camId and fps are set on the native side.
   */
  public static ImageSequence makeCameraSequence( int camId, int fps ) {
    long cPtr = smmaJNI.makeCameraSequence__SWIG_0( camId, fps );
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  public static ImageSequence makeCameraSequence( int camId) {
    long cPtr = smmaJNI.makeCameraSequence__SWIG_1( camId );
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  public static ImageSequence makeCameraSequence() {
    long cPtr = smmaJNI.makeCameraSequence__SWIG_2();
    return ( cPtr == 0 ) ? null : new ImageSequence( cPtr, true);
  }

  /**
   * Returns the byte array produced natively; unlike the readers, no null mapping happens in Java
   * here.
   */
  public static byte[] saveBitmap( ImageContainer image ) {
    return smmaJNI.saveBitmap( ImageContainer.getCPtr(image), image );
  }

  /**
   * The four-argument overload adds an extension filter and, like the three-argument one, uses its
   * own native entry point.
   */
  public static String[] getFilteredDirListing( String dir, String itemString, String typeString, String extension ) {
    return smmaJNI.getFilteredDirListing__SWIG_1( dir, itemString, typeString, extension );
  }

  public static String[] getFilteredDirListing( String dir, String itemString, String typeString ) {
    return smmaJNI.getFilteredDirListing__SWIG_0( dir, itemString, typeString );
  }

}

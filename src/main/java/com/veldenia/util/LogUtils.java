/*
 * File housekeeping and debug logging helpers. moveDirectoryWithCap moves each entry of one
 * directory into another, then trims the target through capDirectory. deleteDirectoryContents
 * empties a directory but keeps the directory itself. logIntent writes an Intent's fields and
 * extras to an SLF4J logger. The public directory helpers rethrow IOException as RuntimeException.
 */
package com.veldenia.util;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;

public class LogUtils
{

	protected static void capDirectory(File directory, int capSize) throws IOException
	{
		File[] files = directory.listFiles();
		if (files == null)
			return;
		// sorted by name; everything but the last capSize entries is deleted
		Arrays.sort(files);
		// For 5 files and capSize 3, indices 0 and 1 are deleted. When capSize is at least the
		// file count, the loop body never runs.
		for (int i = 0; i < files.length - capSize; i++)
			org.apache.commons.io.FileUtils.forceDelete(files[i]);
	}

	/**
	 * Like {@link org.apache.commons.io.FileUtils#deleteDirectory(File)},
	 * but does not delete the specified directory.
	 */
	public static void deleteDirectoryContents(File directory)
	{
		try
		{
			File[] files = directory.listFiles();
			if (files == null)
				return;
			for (File file : files)
				org.apache.commons.io.FileUtils.forceDelete(file);
		} catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void logIntent(Logger logger, Intent intent)
	{
		if (intent == null)
		{
			logger.debug("null intent");
			return;
		}
		logger.debug("action {}", intent.getAction());
		logger.debug("component {}", intent.getComponent());
		logger.debug("categories {}", intent.getCategories());
		Bundle extra = intent.getExtras();
		if (extra == null)
			return;
		logger.debug("bundle:");
		for (String key : extra.keySet())
			logger.debug("\t {}= {}", key, extra.get(key));
	}

	public static void moveDirectoryWithCap(File fromDir, File toDir, int capSize)
	{
		try
		{
			File[] files = fromDir.listFiles();
			if (files == null)
				return;
			for (File file : files)
				org.apache.commons.io.FileUtils.moveToDirectory(file, toDir, true);
			// The cap runs after the move, so files that were already in toDir count toward it
			// too.
			capDirectory(toDir, capSize);
		} catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

}

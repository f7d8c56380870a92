package com.pf.youcamnail.utility;

import com.pf.common.utility.FileUtils;
import com.renvivel.utility.AppLog;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Deque;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Provide utility methods for compressing/decompressing zip file.
 * 
 */
public class ZipUtils {
	/**
	 * Compress a folder to zip file
	 * @param directory the folder to compress
	 * @param zipFile the output zip file
	 * @throws IOException
	 */
	public static void zip( final File directory, final File zipFile) {
		// Any failure, checked or not, leaves zip as the original exception via sneakyThrow.
		try {
			URI base = directory.toURI();
			// push and pop use the deque as a stack, so folders are visited depth-first.
			Deque<File> queue = new LinkedList<File>();
			queue.push( directory );
			OutputStream out = new FileOutputStream( zipFile );
			ZipOutputStream zipOut = new ZipOutputStream( out );
			
			try {
				while ( ! queue.isEmpty() ) {
					File subDir = queue.pop();
					// listFiles returns null when subDir cannot be listed. The loop then throws
					// NullPointerException, which is rethrown from zip.
					for ( File kid : subDir.listFiles() ) {
						// Names are relative to directory. For example, base /a/ and kid
						// /a/b/c.txt give "b/c.txt". The root folder itself gets no entry.
						String name = base.relativize( kid.toURI() ).getPath();
						
						if ( kid.isDirectory() ) {
							queue.push( kid );
							// A trailing slash is what marks a zip entry as a directory.
							name = name.endsWith( "/" ) ? name : name + "/";
							zipOut.putNextEntry( new ZipEntry( name ) );
						} else {
							zipOut.putNextEntry( new ZipEntry( name ) );
							FileUtils.copyFileToStream( kid, zipOut , false);
							zipOut.closeEntry();
						}
					}
				}
			} finally {
				// Closing the zip stream also closes the underlying file stream
				zipOut.close();
			}
		} catch ( Throwable e ) {
			// The return only satisfies the compiler; sneakyThrow never returns.
			throw sneakyThrow( e );
		}
	}

	/**
	 * Decompress the file to the specified folder.
	 * @param outDir the folder to store all decompressed files.
	 * @param file the file to decompress
	 * @return the decompressed folder.
	 */
	public static File  unzip( final File outDir, final File file ) {
		FileInputStream fis;
		outDir.mkdirs();
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			AppLog.e("Exception: ", e);
			// Unlike zip, unzip reports a missing input file by returning null rather than
			// throwing.
			return null;
		}
        BufferedInputStream bufIs = new BufferedInputStream(fis);
        ZipInputStream is = new ZipInputStream(bufIs);
	    ZipEntry entry;
	    // buffer for read and write data to file
	    byte [] buffer = new byte[1024*1024];
	    int count;
	    
		try {
		    while ((entry = is.getNextEntry()) != null) {
                String fileName = entry.getName();
                File fileOnDisk = new File(outDir, fileName);
                // reject entries that would be extracted outside the output folder
                String outPath = outDir.getCanonicalPath();
                String entryPath = fileOnDisk.getCanonicalPath();
                // An entry that resolves to outDir itself passes. Adding the separator stops a
                // sibling such as "out2" from matching the prefix "out".
                if (!entryPath.equals(outPath) && !entryPath.startsWith(outPath + File.separator)) {
                    throw new IOException("Entry is outside of the target folder: " + fileName);
                }
                //show the path after unzip
		    	AppLog.log("Extracting file: ", fileOnDisk.getAbsolutePath());
                if (entry.isDirectory()) {
                    fileOnDisk.mkdirs();
                    continue;
                }
		    	// if the directory is not exist, create it
		        if (!fileOnDisk.getParentFile().exists()) {
		        	fileOnDisk.getParentFile().mkdirs();
		        }
                FileOutputStream fos = new FileOutputStream(fileOnDisk);
                BufferedOutputStream bufOs = new BufferedOutputStream(fos);
                try {
                    // read returns -1 at the end of the current entry, not at the end of the archive.
                    while ((count = is.read(buffer)) != -1) {
                    	bufOs.write(buffer, 0, count);
                    }
                    bufOs.flush();
                } finally {
                    bufOs.close();
                    fos.close();
                }
                is.closeEntry();
		    }

		} catch (Exception e) {
			AppLog.e("Exception: ", e);
			// Files extracted before the failure stay on disk.
			return null;
			
        } finally {
        	try {
				is.close();
				bufIs.close();
				fis.close();
			} catch (IOException e) {
				AppLog.e("Failed to close file");
			}
        }
		
		return outDir;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// At the call site, T is inferred as RuntimeException, so no throws clause is needed
		// there.
		throw (T) thrown;
	}
}

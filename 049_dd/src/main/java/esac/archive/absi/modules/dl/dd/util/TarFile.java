package esac.archive.absi.modules.dl.dd.util;

import com.ice.tar.TarEntry;
import com.ice.tar.TarHeader;
import com.ice.tar.TarOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import org.apache.commons.io.IOUtils;

public class TarFile {
	private TarFile() {
	}

    public static void createTar(String tarFile, Collection<File> files) throws IOException{
        try (TarOutputStream out = new TarOutputStream(new FileOutputStream(tarFile))){
            for(File file: files){
            	TarEntry tarEntryTemp = new TarEntry(file);
            	// Only the bare file name is stored, so files from different folders with the same
            	// name collide in the archive.
            	tarEntryTemp.setName(file.getName());
                out.putNextEntry(tarEntryTemp);
                try (FileInputStream in = new FileInputStream(file)) {
                    // The entry size comes from the File, so the bytes copied must equal the file
                    // length when the entry closes.
                    IOUtils.copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    public static void createTarWithLinks(String tarFile, Vector<String []> files) throws IOException{
       try (TarOutputStream out = new TarOutputStream(new FileOutputStream(tarFile))){
            TarEntry tarEntryTemp = null;
            TarEntry tarEntry = null;
            TarHeader tarHeader = null;
            String[] stringArray = null;
            String entryName = null;
            String linkFileName = null;
            String entryNameShort = null;
            String linkFileNameShort = null;

            // Each element is {entry name, link target}; both must be non-null or length() throws.
            for(int i=0; i<files.size(); i++){
            	stringArray = files.get(i);
            	entryName = stringArray[0];
            	linkFileName = stringArray[1];
            	entryNameShort = entryName;
    			linkFileNameShort = linkFileName;
    			// En el caso de ser mayor de 100 se crea una entrada previa
    			// con el nombre largo y la entrada del enlace usa el nombre corto
    			if (linkFileName.length() > 100) {
    		    	// Se agrega el nombre en formato TAR GNU
    		    	addLongLinkEntry(out, linkFileName);
    				// The header fields hold 100 bytes, so a 130-character target gets a 'K' entry
    				// with all 130, then the first 100 here.
    				linkFileNameShort = linkFileName.substring(0, 100);
    			}
    			if (entryName.length() > 100) {
    		    	// Se agrega el nombre en formato TAR GNU
    		    	addLongNameEntry(out, entryName);
    				entryNameShort = entryName.substring(0, 100);
    			}
    			// Agregamos el enlace 
    			tarEntryTemp = new TarEntry(linkFileName);
    			tarHeader = tarEntryTemp.getHeader();
    			// '2': enlace simbolico
    			tarHeader.linkFlag = 50;
    			tarHeader.linkName = new StringBuffer(linkFileNameShort);
    			// The header built from the link name is reused but renamed to the entry, so only
    			// the name and link fields differ.
    			tarHeader.name = new StringBuffer(entryNameShort);
    			tarEntry = tarEntryTemp;
    			out.putNextEntry(tarEntry);
    			out.closeEntry();
            }
        }
    }

    // Metodo para agregar nombre largo con formato TAR GNU
    public static void addLongNameEntry(TarOutputStream out,String name) throws IOException {
        TarEntry tarEntry = new TarEntry("././@LongLink");
        TarHeader th = tarEntry.getHeader();
        // Size counts bytes in the platform charset, matching the write below, not characters.
        th.size = name.getBytes().length;
        // 'L': nombre largo GNU
        th.linkFlag = 76;

        // Agregamos el nombre como entrada
        out.putNextEntry(tarEntry);
        out.write(name.getBytes());
        out.closeEntry();
    }

    // Metodo para agregar nombre largo de enlace con formato TAR GNU
    public static void addLongLinkEntry(TarOutputStream out,String name) throws IOException {
        TarEntry tarEntry = new TarEntry("././@LongLink");
        TarHeader th = tarEntry.getHeader();
        th.size = name.getBytes().length;
        // 'K': nombre largo de enlace GNU
        th.linkFlag = 75;

        // Agregamos el nombre como entrada
        out.putNextEntry(tarEntry);
        out.write(name.getBytes());
        out.closeEntry();
    }
}

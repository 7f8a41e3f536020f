package com.prisanex.zhilin.love1;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/**
 * A libGDX FileHandle that reads from app assets and drops the first mSkipBytes bytes.
 */
public class FileReader extends FileHandle {

    private Context mContext;
    private String mFilePath;
    private int mSkipBytes;

    public FileReader(String filePath, Context context, int skipBytes){
        super(filePath);
        mFilePath = filePath;
        mContext = context;
        mSkipBytes = skipBytes;
    }

    @Override
    public InputStream read() {
        InputStream is = null;
        try {
            is = mContext.getAssets().open(mFilePath);
            // skip may skip fewer bytes than requested. If open fails, null is returned.
            is.skip(mSkipBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return is;
    }
}

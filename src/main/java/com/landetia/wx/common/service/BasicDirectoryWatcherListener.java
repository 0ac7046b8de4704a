package com.landetia.wx.common.service;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

/**
 * Watches one directory and remembers whether a file in it was created, changed or deleted.
 */
public class BasicDirectoryWatcherListener
{
    private final File watchedDirectory;
    private final WatchService watchService;

    public BasicDirectoryWatcherListener(File watchedDirectory) throws IOException
    {
        this.watchedDirectory = watchedDirectory;
        this.watchService = FileSystems.getDefault().newWatchService();
        // Only entries directly in this directory are reported, not entries in its subdirectories.
        // The path must be an existing directory.
        watchedDirectory.toPath().register(watchService, StandardWatchEventKinds.ENTRY_CREATE,
                StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
    }

    public File getWatchedDirectory()
    {
        return watchedDirectory;
    }

    /**
     * @return true if the directory was modified since the last call
     */
    public synchronized boolean checkIfModifiedAndReset()
    {
        boolean modified = false;
        WatchKey key;
        // poll does not block. The loop drains every signalled key, so one call reports all
        // changes since the previous call.
        while ((key = watchService.poll()) != null)
        {
            modified |= !key.pollEvents().isEmpty();
            // A key that is not reset queues no further events, and later changes would go unseen.
            key.reset();
        }
        return modified;
    }
}

package cc.melbeno.minecraft.afk.client;

import com.electronwill.nightconfig.core.file.FileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Config {
    private static FileConfig config;
    public static final Path CONFIG_FILE_PATH = Paths.get("config/vfox/afk.toml");

    /**
     * Built lazily on the first call and reused afterwards. The relative path resolves against the
     * working directory.
     */
    public static FileConfig getConfig() {
        if (config == null) {
            var parent = CONFIG_FILE_PATH.getParent();
            // The directory must exist before the file can be written. A failure here is only
            // printed, and the build still proceeds.
            if (!parent.toFile().exists()) {
                try {
                    Files.createDirectory(parent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // copy file from resource if not exist
            config = FileConfig.builder(CONFIG_FILE_PATH).concurrent()
                    .defaultResource("/config/vfox/afk.toml")
                    .autosave().build();
            config.load();
        }
        return config;
    }
}

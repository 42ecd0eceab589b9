/* Part of the backend stand-in: plays the file storage service. Files posted to "files" with a key
   are kept in memory and served at files/<key>. */
package com.leo.auction.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UploadRoutes {

    private final AuctionServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    UploadRoutes(AuctionServer server) {
        this.server = server;
    }

    void register() {
        server.route("files", this::store);
        server.route("files/", r -> {
            byte[] file = files.get(r.path.substring("files/".length()));
            if (file == null) {
                throw new AuctionServer.Failure("no such file", "404");
            }
            return file;
        });
        // removes a stored file by its URL (as the storage service does, also one already gone)
        server.route("api/upload/delete", r -> {
            server.user(r);
            String path = r.param("path");
            String prefix = server.base + "files/";
            if (path == null || !path.startsWith(prefix)) {
                throw new AuctionServer.Failure("文件不存在", null);
            }
            files.remove(path.substring(prefix.length()));
            return AuctionServer.ok(null);
        });
    }

    private Object store(AuctionServer.Request r) {
        String key = r.param("key");
        if (key == null || r.file == null) {
            throw new AuctionServer.Failure("missing file", null);
        }
        files.put(key, r.file);
        return AuctionServer.ok(server.base + "files/" + key);
    }
}

package com.jaldedex.fastcleaner.module;

/**
 * A locked app: the app locker asks for the password before it opens.
 */
public class AppLockModel {
    private Long id;
    private String packetname;

    public AppLockModel(Long id, String packetname) {
        this.id = id;
        this.packetname = packetname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPacketname() {
        return packetname;
    }

    public void setPacketname(String packetname) {
        this.packetname = packetname;
    }
}

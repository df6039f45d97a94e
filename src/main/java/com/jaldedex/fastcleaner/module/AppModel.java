/*
 * Holds one row of the protected-apps table: its key and a package name.
 */
package com.jaldedex.fastcleaner.module;

/**
 * A protected app: boosts leave its package alone.
 */
public class AppModel {
    /**
     * null before the insert; the DAO then sets it to the new row id.
     */
    private Long id;
    private String packetname;

    public AppModel(Long id, String packetname) {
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

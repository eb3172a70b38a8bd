/*
 * Request body for a society search, narrowed by keyword and locality id and sent with a key.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class SearchSocietyRequest {

    String key;
    String keyword;
    String localityId;

    /**
     * The arguments come in the order key, keyword, localityId; they are stored as passed, with no
     * checks.
     */
    public SearchSocietyRequest(String key,String keyword,String localityId){
        this.key = key;
        this.keyword = keyword;
        this.localityId = localityId;
    }

}

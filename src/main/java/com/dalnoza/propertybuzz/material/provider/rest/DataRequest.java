package com.dalnoza.propertybuzz.material.provider.rest;

import com.google.gson.Gson;

public class DataRequest<T>
{

    // Request payload serialized as a JSON string
    String data;

    public DataRequest(T t)
    {
        // The body becomes {"data":"..."}, with the escaped JSON nested inside a string.
        this.data =  new Gson().toJson(t);
    }

}

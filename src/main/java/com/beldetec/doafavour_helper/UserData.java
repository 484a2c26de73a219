/*
 * Holds the signed-in user's profile and session tokens, backed by the private "login"
 * SharedPreferences file. getInstance() supplies one shared instance, while the two tokens are
 * static fields and so do not depend on which instance is current. Each getter returns the
 * in-memory value when it is set and otherwise reads the stored value without caching it. Each
 * setter except setPassword updates memory and persists through SharePrefUtil. cleanUser resets
 * memory and blanks the stored tokens and password.
 */
package com.beldetec.doafavour_helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldetec.doafavour_helper.util.SharePrefUtil;
import com.beldetec.doafavour_helper.util.StringUtils;

public class UserData
{
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile UserData instance = null;
    private String phone;
    private String headurl;
    private String city;
    private int provinceId;
    private int cityId;
    private String nickname;
    private int sex;
    private int age;
    /**
     * These start as empty strings, so getLng and getLat fall back to storage until a setter runs.
     */
    private String lng = "";
    private String lat = "";
    private boolean isCheck;
    private String password;
    /**
     * Static, so the static getters can read them without an instance, and swapping the instance
     * in cleanUser does not touch them; cleanUser blanks them explicitly.
     */
    private static String token = "";
    private static String ryToken = "";

    private UserData()
    {
    }

    public static void cleanUser(Context activity)
    {
        // A fresh instance drops every cached profile field, so later getters read from
        // preferences. Only the tokens and the password are cleared there; other stored profile
        // keys remain.
        instance = new UserData();
        token = "";
        ryToken = "";
        SharedPreferences sharedPreferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //清空登录保存过的用户信息
        editor.putString("token", "");
        editor.putString("ryToken", "");
        editor.remove("password");
        // apply() writes to disk asynchronously, but the new values are visible to later reads of
        // the same preferences at once.
        editor.apply();
    }

    public static String getToken(Context context)
    {
        // An empty token means it is unset in memory. The stored value is returned but not copied
        // into the field, so each call re-reads storage until setToken runs.
        if (StringUtils.isEmpty(token))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("token", "");
        }
        return token;
    }

    public static String getRyToken(Context context)
    {
        if (StringUtils.isEmpty(ryToken))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("ryToken", "");
        }
        return ryToken;
    }

    /**
     * This is an instance method but it writes the shared static token. With isRemember false the
     * token lives only in memory and is gone when the process ends.
     */
    public void setToken(Context context, String token, boolean isRemember)
    {
        UserData.token = token;
        if (isRemember)
            SharePrefUtil.setData(context, "token", token);
    }

    public void setRyToken(Context context, String ryToken, boolean isRemember)
    {
        UserData.ryToken = ryToken;
        if (isRemember)
            SharePrefUtil.setData(context, "ryToken", ryToken);
    }


    public String getPhone(Context context)
    {
        // The same fallback pattern is used by every String getter below: an empty field means
        // "read the stored key, default empty".
        if (StringUtils.isEmpty(phone))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("phone", "");
        }
        return phone;
    }

    public void setPhone(Context context, String phone)
    {
        this.phone = phone;
        SharePrefUtil.setData(context, "phone", phone);
    }

    public String getHeadurl(Context context)
    {
        if (StringUtils.isEmpty(headurl))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("headurl", "");
        }
        return headurl;
    }

    public void setHeadurl(Context context, String headurl)
    {
        this.headurl = headurl;
        SharePrefUtil.setData(context, "headurl", headurl);
    }


    public String getCity(Context context)
    {
        if (StringUtils.isEmpty(city))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("city", "");
        }
        return city;
    }

    public int getCityId(Context context)
    {
        // Zero means unset, so a cityId of 0 always falls through to storage. With nothing stored
        // the result is 513, whereas provinceId defaults to 0.
        if (cityId == 0)
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("cityId", 513);
        }
        return cityId;
    }

    public void setCityId(Context context, int cityId)
    {
        this.cityId = cityId;
        SharePrefUtil.setData(context, "cityId", cityId);
    }

    public int getProvinceId(Context context)
    {
        if (provinceId == 0)
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("provinceId", 0);
        }
        return provinceId;
    }

    public void setProvinceId(Context context, int provinceId)
    {
        this.provinceId = provinceId;
        SharePrefUtil.setData(context, "provinceId", provinceId);
    }

    public void setCity(Context context, String city)
    {
        this.city = city;
        SharePrefUtil.setData(context, "city", city);
    }

    public String getName(Context context)
    {
        if (StringUtils.isEmpty(nickname))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("nickname", "");
        }
        return nickname;
    }

    public void setName(Context context, String name)
    {
        this.nickname = name;
        SharePrefUtil.setData(context, "nickname", name);
    }

    public int getSex(Context context)
    {
        // Zero also means unset for sex and age, so a value of 0 set in memory is read back from
        // preferences instead of from the field.
        if (sex == 0)
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sex", 0);
        }
        return sex;

    }

    public void setSex(Context context, int sex)
    {
        this.sex = sex;
        SharePrefUtil.setData(context, "sex", sex);
    }

    public int getAge(Context context)
    {
        if (age == 0)
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("age", 0);
        }
        return age;
    }

    public void setAge(Context context, int age)
    {
        this.age = age;
        SharePrefUtil.setData(context, "age", age);
    }


    public String getLng(Context context)
    {
        if (StringUtils.isEmpty(lng))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("lng", "");
        }
        return lng;
    }

    public void setLng(Context context, String lng)
    {
        this.lng = lng;
        SharePrefUtil.setData(context, "lng", lng);
    }


    public String getLat(Context context)
    {
        if (StringUtils.isEmpty(lat))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("lat", "");
        }
        return lat;
    }

    public void setLat(Context context, String lat)
    {
        this.lat = lat;
        SharePrefUtil.setData(context, "lat", lat);
    }


    /**
     * Always reads the stored "isChecked" flag, defaulting to false when it is absent.
     */
    public boolean isCheck(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isChecked", false);
    }

    public void setCheck(Context context, boolean isCheck)
    {
        this.isCheck = isCheck;
        SharePrefUtil.setData(context, "isChecked", isCheck);
    }


    public String getPassword(Context context)
    {
        if (StringUtils.isEmpty(password))
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            return sharedPreferences.getString("password", "");
        }
        return password;
    }

    /**
     * Keeps the password only in memory. getPassword falls back to the "password" preference key,
     * which cleanUser removes.
     */
    public void setPassword(Context context, String password)
    {
        this.password = password;
    }


    //单例模式
    public static UserData getInstance()
    {
        // The outer check avoids locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null)
        {
            synchronized (UserData.class)
            {
                if (instance == null)
                {
                    instance = new UserData();
                }
            }
        }
        return instance;
    }


}

/*
 * Gathers shared constants in nested objects: demo sign-in values, request codes, server base
 * addresses, and the string keys for JSON fields, user data, response envelopes, intent actions
 * and extras, and device registration. Each nested object is a singleton, so values are read as
 * Constants.Common.TOKEN without an instance of Constants. Because each is a const val, it can be
 * used in when branches.
 */
package com.lanmevex.lanmevex.utils

class Constants {

    object Common {
        // LOGIN DATA DEMO

        const val LOGIN_DEMO = "demo-owner@fooddelivery.example"
        const val PASS_DEMO = "<DEMO_PASSWORD>"

        const val LOGIN_DEMO_EN = "demo-business@fooddelivery.example"
        const val PASS_DEMO_EN = "<DEMO_PASSWORD_EN>"

        // PERMISSIONS CODES

        const val LOCATION_PERMISSION = 1212
        /**
         * LOCATION_PERMISSION above is the request code checkLocation passes to
         * startResolutionForResult, so that dialog's result comes back under it; request codes
         * handled by one activity need distinct values.
         */
        const val LOCATION_NOTIFICATION = 1213

        // SERVER URLS

        const val DEMO_URL = "https://demo-api.fooddelivery.example/api/driver"
        /**
         * The environment addresses share the same path and differ only in host.
         */
        const val DEV1_URL = "https://dev1-api.int.fooddelivery.example/api/driver"
        const val DEV2_URL = "https://dev2-api.int.fooddelivery.example/api/driver"
        const val DEV3_URL = "https://dev3-api.int.fooddelivery.example/api/driver"
        const val DEV4_URL = "https://dev4-api.int.fooddelivery.example/api/driver"
        const val DEV5_URL = "https://dev5-api.int.fooddelivery.example/api/driver"
        const val STAGE_URL = "https://stage-api.int.fooddelivery.example/api/driver"
        const val RLS_URL = "https://rls-api.int.fooddelivery.example/api/driver"
        const val PROD_URL = "https://api-driver.fooddelivery.example/api/driver"

        /**
         * Unlike the environment addresses, this one carries no API path.
         */
        const val URL_SERVER = "https://driverapp.example"

        // MODEL KEYS

        const val VERSION = "version"
        const val TOKEN = "token"
        const val STATUS = "status"
        /**
         * Maps to a different key than User.PHONE, so the two are not interchangeable.
         */
        const val PHONE = "phone_no"
        const val ID = "id"
        const val LOCATION_ID = "location_id"
        const val LOCATIONS = "location_ids"
        const val ORDER = "order_id"
        const val ORDERS = "order_ids"
        const val ACCESS_TOKEN = "access_token"
        const val PROGRESS_STATUS = "progress_status"
        const val CREATED_AT = "created_at"
        const val COMMENT = "comment"
        const val COORDINATES = "coordinates"
        /**
         * LanmeVexLocationListener writes these three field names as literals, so changing a value
         * here does not change lastLocationJSON.
         */
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val VELOCITY = "velocity"
        const val TERMS_AGREEMENT = "terms_agreement"
        const val TOPICS = "topics"
        const val PAGE = "page"
        const val PAYMENT_TYPE = "payment_type"
        const val FORCE_FINISH = "force_finish"
    }

    object User {
        const val DATA = "user"
        const val NAME = "name"
        const val SURNAME = "surname"
        const val EMAIL = "email"
        const val ASSETS_URL = "assets_url"
        const val GRANT_KEY = "grant_key"
        const val PHONE = "phone"
        /**
         * The constant name differs from its key: TERMINAL_ID reads the short_id field.
         */
        const val TERMINAL_ID = "short_id"
        const val CASHIER_NAME = "cashier_name"
        const val AVATAR = "avatar_medium_path"
        const val USER_ID = "user_id"
        const val PASSWORD = "password"
    }

    object Responses {
        /**
         * Not the same as User.DATA, which holds a different key.
         */
        const val DATA = "data"
        const val MESSAGE = "message"
        const val CODE = "code"
        const val STATUS = "status"
    }

    object Bundle {
        const val BUNDLE_LOGIN_RESULT = "bundle_login_result"
        const val BUNDLE_LOGIN_CREDENTIALS = "bundle_login_credentials"
        /**
         * EventBroadcastReceiver compares this with an intent's action, not an extra, before
         * refreshing the delivery list.
         */
        const val BUNDLE_SYNC_ON_DEMAND_PUSHER = "sync_on_demand_pusher"
        const val BUNDLE_LOG_OUT = "bundle_log_out"
        const val BUNDLE_ORDER = "bundle_order"
        const val BUNDLE_PROFILE = "bundle_profile"
    }

    object Anchor {
        const val SOURCE = "source"
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
        const val GRANT_KEY = "grant_key"
        const val DEVICE_NAME = "device_name"
        const val DEVICE_INFO = "device_info"
        const val USER_ID = "user_id"
        const val PRODUCER_NAME = "producer_name"
    }
}

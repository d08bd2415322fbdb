/*
 * Pins the rules of small helpers with fixed inputs. These cover little- and big-endian byte reads
 * and header writes in ZipBytes, the retry count of PluginInstaller, AppCredentials validation and
 * equality, and transaction dispatch in the AccountAuthResponse binder stub. They also cover the
 * pay helper's order signing and the version string AppInfoProvider derives from the plugin's
 * version code. The tests share no state, except that the last one points PluginFacade.delegate at
 * the PluginHost singleton.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.account.aidl.AccountAuthResponse;
import app.ads.MeizuPay;
import app.config.AppCredentials;
import app.host.PluginHost;
import app.plugin.install.PluginInstaller;
import app.proxy.PluginFacade;
import app.zip.codec.ZipBytes;

/** The rules of the first commit's helpers that the game SDK jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperRulesTest {

    @Test
    public void zipBytesByteOrder() throws Exception {
        // The bytes 0x92 and 0x80 set the top bit of the 32- and 64-bit reads, so those results
        // are negative as Java int and long.
        byte[] b = {0x78, 0x56, 0x34, (byte) 0x92, 0x01, 0x02, 0x03, (byte) 0x80};
        // Little-endian: the bytes 78 56 34 92, read from the last back to the first, give
        // 0x92345678.
        assertEquals(0x92345678, ZipBytes.readIntLE(b, 0));
        // Eight bytes, lowest first: read from the top down they are 80 03 02 01 and then 92 34 56
        // 78.
        assertEquals(0x8003020192345678L, ZipBytes.readLongLE(b, 0));
        // Big-endian short from the first two bytes: 78 then 56 gives 0x7856.
        assertEquals((short) 0x7856, ZipBytes.readShortBE(b, 0));
        // Unsigned read from offset 2: the bytes 34 92 give 0x9234, that is 37428 rather than a
        // negative short.
        assertEquals(0x9234, ZipBytes.readUnsignedShortLE(b, 2));
        byte[] header = new byte[16];
        java.util.Arrays.fill(header, (byte) 7);
        // The buffer starts filled with 7s; the signature is written low byte first, and every
        // other byte of the 16 comes back 0.
        ZipBytes.writeHeader(header, 0x04034b50, 9);
        assertArrayEquals(new byte[]{0x50, 0x4b, 0x03, 0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, header);
        // Reading the header back through a 4-byte scratch buffer returns the signature, while a
        // stream of only 3 bytes throws ZipException.
        assertEquals(0x04034b50, ZipBytes.readIntFrom(new DataInputStream(new ByteArrayInputStream(header)), new byte[4]));
        try {
            ZipBytes.readIntFrom(new DataInputStream(new ByteArrayInputStream(new byte[3])), new byte[4]);
            fail();
        } catch (ZipException expected) {
        }
        // Each char becomes one byte.
        assertArrayEquals(new byte[]{'a', 'b'}, ZipBytes.charsToBytes(new char[]{'a', 'b'}));
    }

    @Test
    public void pluginInstallRetriesThreeTimes() {
        final int[] installs = new int[1];
        // An install that never signals success makes retryInstall call it three times and then
        // return false.
        PluginInstaller.RetryInstallTask task = new PluginInstaller.RetryInstallTask() {
            public void install() {
                installs[0]++;
            }
        };
        assertFalse(task.retryInstall());
        assertEquals(3, installs[0]);
    }

    @Test
    public void appCredentialsNeedIdAndKey() {
        // An empty id or a null key is rejected with IllegalArgumentException; equal id and key
        // give equal objects, and a difference in either field makes them unequal.
        for (String[] bad : new String[][]{{"", "k"}, {"i", null}}) {
            try {
                new AppCredentials(bad[0], bad[1]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        assertEquals(new AppCredentials("i", "k"), new AppCredentials("i", "k"));
        assertFalse(new AppCredentials("i", "k").equals(new AppCredentials("i", "k2")));
        assertFalse(new AppCredentials("i", "k").equals(new AppCredentials("i2", "k")));
    }

    @Test
    public void accountAuthResponseTransactions() throws Exception {
        final List<Object> calls = new ArrayList<>();
        AccountAuthResponse.Stub stub = new AccountAuthResponse.Stub() {
            public void onError(int code, String message) {
                calls.add(code + ":" + message);
            }

            public void onResult(Bundle result) {
                calls.add(result);
            }

            public void onIntent(Bundle intent) {
                calls.add(intent);
            }
        };
        String descriptor = "com.meizu.account.IAccountAuthResponse";
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The standard interface transaction replies with the descriptor string.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals(descriptor, reply.readString());
        // a 0 flag means no bundle
        data = Parcel.obtain();
        // The interface token goes first; code 3 with the 0 flag reaches a callback with null,
        // which is recorded first.
        data.writeInterfaceToken(descriptor);
        data.writeInt(0);
        assertTrue(stub.transact(3, data, Parcel.obtain(), 0));
        data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        // Code 2 carries an int and then a string and reaches onError, recorded as "7:x".
        data.writeInt(7);
        data.writeString("x");
        assertTrue(stub.transact(2, data, Parcel.obtain(), 0));
        assertEquals(2, calls.size());
        assertNull(calls.get(0));
        assertEquals("7:x", calls.get(1));
        // An unknown code is not handled, so transact returns false.
        assertFalse(stub.transact(4, Parcel.obtain(), Parcel.obtain(), 0));
    }

    @Test
    public void meizuPaySignsTheOrder() throws Exception {
        // md5 gives 32 lowercase hex digits with leading zeros kept.
        assertEquals("0000000018e6137ac2caab16074784a6", MeizuPay.md5("jk8ssl"));
        MeizuPay pay = new MeizuPay(null, "id1", "key1", null);
        Bundle order = pay.buildPayBundle("o1", "{\"id\":\"p1\",\"name\":\"金币\",\"desc\":\"d\",\"price\":6}");
        // The signed text lists the fields sorted by key and joined with &. The JSON id, name,
        // desc and price become product_id, product_subject, product_body and total_price, and
        // create_time comes from the bundle. The key ends user_info after a colon.
        String plain = "app_id=id1&cp_order_id=o1&create_time=" + order.getLong("createTime")
                + "&pay_type=0&product_body=d&product_id=p1&product_subject=金币&total_price=6&user_info=VELVONO:key1";
        byte[] hash = MessageDigest.getInstance("MD5").digest(plain.getBytes());
        // %032x pads the digest to 32 hex digits, the same form md5 gives.
        assertEquals(String.format("%032x", new BigInteger(1, hash)), order.getString("sign"));
        assertEquals("6", order.getString("amount"));
        assertEquals("id1", order.getString("orderAppid"));
        // Product JSON without name, desc or price gives null instead of a bundle.
        assertNull(pay.buildPayBundle("o1", "{\"id\":\"p1\"}"));
    }

    @Test
    public void appInfoProviderVersionFromPluginVersionCode() {
        PluginFacade.delegate = PluginHost.getInstance();
        AppInfoProvider provider = new AppInfoProvider(RuntimeEnvironment.getApplication());
        // The version code splits into groups of three decimal digits: 2000000 is 2 / 000 / 000,
        // read as 2.0.0, and 10020003 is 10 / 020 / 003, read as 10.20.3.
        assertEquals("2.0.0", provider.getPluginVersion());
        PackageInfo info = PluginFacade.getPackageInfo("com.meizu.gameservice.offline");
        int versionCode = info.versionCode;
        // Changing the PackageInfo the facade returned changes what the provider reads, so it is
        // restored in finally for other tests.
        info.versionCode = 10020003;
        try {
            assertEquals("10.20.3", provider.getPluginVersion());
        } finally {
            info.versionCode = versionCode;
        }
    }
}

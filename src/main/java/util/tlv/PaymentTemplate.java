package util.tlv;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cc.CounterLock;
import util.bytes.ByteUtils;
import com.welrotec.mfs.fenlafen.dcm.CardState;

import util.wallet.core.bytes.TagFinder;
import util.wallet.core.card.ProfileEntry;
import util.wallet.core.card.TlvCodec;
import util.auth.session.ArrayJoiner;

// Collects card record fields and encodes them as tagged entries.
public class PaymentTemplate {
    private static char[] keyChars;
    private static long keyMask;
    // Rolling state counters updated on most calls.
    private static int stateLo = 1;
    private static final String CLASS_NAME;
    private static int stateHi;
    private byte[] dfName;
    private byte[] scriptCmd;
    private byte[] appVersion;
    private byte[] appUsageControl;
    private byte[] cvmList;
    private byte[] cdol1;
    private byte[] ipkRemainder;
    private byte[] altIssuerData;
    private byte[] signedStaticData;
    private byte[] issuerAuthData;
    private byte[] issuerScriptTemplate;
    private byte[] signedDynamicData;
    private byte[] dolResponse;
    private byte[] pinTryCounter;
    private byte[] terminalCaps;
    private byte[] aidBytes;
    private byte[] pdol;
    private byte[] authCode;
    private byte[] cryptogramInfo;
    private byte[] transactionType;
    private byte[] unpredictableNumber;
    private byte[] terminalVerif;
    private byte[] serviceCode;
    private byte[] track2Equiv;
    private byte[] appPriority;
    private byte[] cardholderName;
    private byte[] pan;
    private byte[] languagePref;
    private byte[] appId;
    private byte[] certificate;
    private byte[] dataAuthCode;
    private PacketBuilder secondaryRecord;
    private byte[] iccPinKey;
    private byte[] proprietaryData;
    private PacketBuilder[] recordArray;
    // Number of populated fields; sizes the tag arrays in buildTlvEntries.
    private int fieldCount;
    private FrameBuilder[] dataObjects;
    private int entryCount;
    private byte[] track1;
    private Integer counter;
    private byte[] terminalId;
    private byte[] merchantId;
    private byte[] merchantName;
    private byte[] issuerIdentifier;
    private byte[] recordPayload;
    private byte[] recordContext;
    private byte[] scheme;
    private byte[] sessionData;
    private byte[] track2Data;
    private byte[] sessionKey;
    private byte[] panSequence;
    private byte[] serialNum;
    private byte[] fci;
    private byte[] challenge;
    private byte[] rawPin;
    private byte[] pinBlock;
    private byte[] fileControl;
    private PacketBuilder cardRecord = new PacketBuilder();
    private TlvEncoder tagMap = new TlvEncoder();

    static {
        initConstants();
        CLASS_NAME = PaymentTemplate.class.getName();
        int step = stateLo + 39;
        stateHi = step % 128;
        int parity = step % 2;
    }

    // Reads two length-prefixed values (0x81 marks a one-byte long length) and stores them.
    private void parseTlv(byte[] tlvData, boolean isTrack) {
        if ((tlvData != null ? 95 : 38) != 38 && (tlvData.length > 0 ? 3 : 22) == 3) {
            int step = stateLo + 79;
            stateHi = step % 128;
            int branch = step % 2 != 0 ? 0 : 1;
            int offset = 85;
            if (branch != 1) {
                if (tlvData[85] != 59) {
                    offset++;
                } else {
                    offset += 2;
                }
            } else {
                byte marker = tlvData[1];
                offset = 1;
                if (marker != -127) {
                    offset++;
                } else {
                    offset += 2;
                }
            }
            int lenPos = offset + 1;
            int dataPos = lenPos + 1;
            byte firstLen = tlvData[lenPos];
            byte[] firstValue = new byte[firstLen];
            System.arraycopy(tlvData, dataPos, firstValue, 0, firstLen);
            int pos = dataPos + firstLen + 1;
            int secondLen;
            if (tlvData[pos] == -127) {
                pos++;
                secondLen = tlvData[pos] & 0xff;
                int next = stateHi + 121;
                stateLo = next % 128;
                int nextParity = next % 2;
            } else {
                secondLen = tlvData[pos];
            }
            int secondPos = pos + 1;
            byte[] secondValue = new byte[secondLen];
            System.arraycopy(tlvData, secondPos, secondValue, 0, secondLen);
            if (isTrack) {
                int next = stateHi + 61;
                stateLo = next % 128;
                int nextParity = next % 2;
                setTrack2Equiv(firstValue);
                setServiceCode(secondValue);
                return;
            }
            setTerminalVerif(firstValue);
            setUnpredictableNumber(secondValue);
        }
    }

    private static String decodeString(int length, int offset, char mask) {
        synchronized (CounterLock.lock) {
            char[] buffer = new char[length];
            CounterLock.index = 0;
            while (true) {
                int index = CounterLock.index;
                if (index >= length) {
                    return new String(buffer);
                }
                buffer[index] = (char) (int) (keyChars[offset + index] ^ index * keyMask ^ mask);
                index++;
                CounterLock.index = index;
            }
        }
    }

    private byte[] buildKeyMaterial() {
        byte[] sessionData = this.sessionData;
        byte[] merged;
        if ((sessionData != null ? 31 : 25) == 31) {
            int step = stateHi + 71;
            stateLo = step % 128;
            int parity = step % 2;
            if (sessionData.length != 0) {
                byte[] sessionPart = ArrayJoiner.join(new byte[]{}, getSessionData());
                byte[] trackPart = ArrayJoiner.join(new byte[]{}, getTrack2Data());
                byte[] keyPart = ArrayJoiner.join(new byte[]{}, getSessionKey());
                byte[] sequencePart = ArrayJoiner.join(new byte[]{}, getPanSequence());
                byte[] combined = ArrayJoiner.concat(ArrayJoiner.concat(ArrayJoiner.concat(sessionPart, trackPart), keyPart), sequencePart);
                merged = ArrayJoiner.join(new byte[]{}, combined);
            } else {
                merged = new byte[0];
            }
        } else {
            merged = new byte[0];
        }
        ByteUtils.toHex(merged);
        int step = stateLo + 65;
        stateHi = step % 128;
        int parity = step % 2;
        return merged;
    }

    private byte[] joinDataObjects() {
        FrameBuilder[] dataObjects = this.dataObjects;
        int length;
        if ((dataObjects != null ? 0 : 1) != 1) {
            int step = stateHi + 19;
            stateLo = step % 128;
            int parity = step % 2;
            length = dataObjects.length;
        } else {
            length = 0;
        }
        byte[][] frames = new byte[length][];
        int totalLen = 0;
        int next;
        for (int idx = 0; idx < length; idx = next) {
            FrameBuilder entry = this.dataObjects[idx];
            next = idx + 1;
            byte[] frame = entry.encodeFrame((byte) next);
            totalLen += frame.length;
            frames[idx] = frame;
        }
        byte[] joined = new byte[totalLen];
        int offset = 0;
        for (int idx = 0; (idx < length ? 85 : 67) == 85; idx++) {
            int step = stateLo + 101;
            stateHi = step % 128;
            int parity = step % 2;
            byte[] chunk = frames[idx];
            System.arraycopy(chunk, 0, joined, offset, chunk.length);
            offset += chunk.length;
        }
        byte[] result = ArrayJoiner.join(new byte[]{}, joined);
        int step = stateLo + 95;
        stateHi = step % 128;
        int parity = step % 2;
        return result;
    }

    private byte[] buildTrackData() {
        int step = stateHi + 73;
        int rest = step % 128;
        stateLo = rest;
        int parity = step % 2;
        byte[] serialNum = this.serialNum;
        if ((serialNum != null ? 1 : 0) == 1) {
            rest += 103;
            stateHi = rest % 128;
            int restParity = rest % 2;
            if ((serialNum.length == 0 ? 0 : 1) == 1) {
                byte[] serialPart = ArrayJoiner.join(new byte[]{}, getSerialNum());
                byte[] fciPart = ArrayJoiner.join(new byte[]{}, getFci());
                byte[] challengePart = ArrayJoiner.join(new byte[]{}, getChallenge());
                byte[] pinPart = ArrayJoiner.join(new byte[]{}, getRawPin());
                byte[] combined = ArrayJoiner.concat(ArrayJoiner.concat(ArrayJoiner.concat(serialPart, fciPart), challengePart), pinPart);
                return ArrayJoiner.join(new byte[]{}, combined);
            }
        }
        return new byte[0];
    }

    private byte[] buildCardData() {
        PacketBuilder record = this.secondaryRecord;
        byte[] header;
        byte[] result;
        if (record == null) {
            header = new byte[0];
            result = new byte[0];
        } else {
            header = record.getHeader();
            int step;
            if ((header != null ? 99 : 76) == 99) {
                int check = stateHi + 15;
                stateLo = check % 128;
                if (check % 2 == 0) {
                    int length = header.length;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (header.length != 0) {
                    result = ArrayJoiner.join(new byte[]{}, header);
                    step = stateLo + 21;
                    stateHi = step % 128;
                } else {
                    result = new byte[0];
                    step = stateHi + 101;
                    stateLo = step % 128;
                }
            } else {
                result = new byte[0];
                step = stateHi + 101;
                stateLo = step % 128;
            }
            int parity = step % 2;
        }
        ByteUtils.toHex(header);
        ByteUtils.toHex(result);
        return result;
    }

    private byte[] buildDigestInput() {
        int hi = stateHi;
        int step = hi + 73;
        stateLo = step % 128;
        byte[] header;
        byte[] result;
        if (step % 2 == 0 ? (this.recordArray == null ? 1 : 0) == 0 : this.recordArray != null) {
            byte[] joined = null;
            header = null;
            int idx = 0;
            while (true) {
                PacketBuilder[] records = this.recordArray;
                if ((idx < records.length ? 64 : 97) != 64) {
                    result = ArrayJoiner.join(new byte[]{}, joined);
                    break;
                }
                int next = idx + 1;
                header = records[idx].getHeader();
                if (header != null && header.length != 0) {
                    joined = ArrayJoiner.concat(joined, ArrayJoiner.join(new byte[]{}, header));
                }
                idx = next;
            }
        } else {
            header = new byte[0];
            result = new byte[0];
            hi += 111;
            stateLo = hi % 128;
            int hiParity = hi % 2;
        }
        ByteUtils.toHex(header);
        ByteUtils.toHex(result);
        return result;
    }

    private byte[] buildTlvEntries() {
        int fieldCount = this.fieldCount;
        byte[][] tags = new byte[fieldCount][];
        byte[][] values = new byte[fieldCount][];
        if (fieldCount > 0) {
            int idx;
            if (cardRecord.getVersion() != null && cardRecord.getVersion().length > 0) {
                int step = stateLo + 111;
                stateHi = step % 128;
                if (step % 2 != 0) {
                    tags[0] = new byte[]{1};
                    values[0] = cardRecord.getVersion();
                    idx = 83;
                } else {
                    tags[0] = new byte[]{1};
                    values[0] = cardRecord.getVersion();
                    idx = 1;
                }
            } else {
                idx = 0;
            }
            if (cardRecord.getBody() != null) {
                byte[] body = cardRecord.body;
                if (body.length > 0) {
                    tags[idx] = new byte[]{2};
                    values[idx] = body;
                    idx++;
                }
            }
            byte[] pan = this.pan;
            if (pan != null && pan.length > 0) {
                tags[idx] = new byte[]{3};
                values[idx] = pan;
                idx++;
            }
            byte[] appId = this.appId;
            if (appId != null && appId.length > 0) {
                tags[idx] = new byte[]{5};
                values[idx] = appId;
                idx++;
            }
            PacketBuilder record = cardRecord;
            byte[] header = record.header;
            if (header != null && header.length > 0) {
                int step = stateLo + 91;
                stateHi = step % 128;
                int nextIdx;
                if (step % 2 != 0) {
                    tags[idx] = new byte[]{4};
                    nextIdx = idx + 39;
                    values[idx] = header;
                } else {
                    tags[idx] = new byte[]{4};
                    nextIdx = idx + 1;
                    values[idx] = header;
                }
                idx = nextIdx;
            }
            byte[] footer = record.footer;
            if (footer != null && footer.length > 0) {
                tags[idx] = new byte[]{6};
                values[idx] = footer;
                idx++;
            }
            byte[] padding = record.padding;
            if (padding != null && padding.length > 0) {
                tags[idx] = new byte[]{8};
                values[idx] = padding;
                idx++;
            }
            byte[] reserved = record.reserved;
            if (reserved != null) {
                int step = stateHi + 53;
                stateLo = step % 128;
                int parity = step % 2;
                if (reserved.length > 0) {
                    tags[idx] = new byte[]{10};
                    values[idx] = reserved;
                    idx++;
                }
            }
            byte[] extension = record.extension;
            if (extension != null && extension.length > 0) {
                tags[idx] = new byte[]{9};
                values[idx] = extension;
                idx++;
            }
            byte[] nonce = record.nonce;
            if (nonce != null && nonce.length > 0) {
                tags[idx] = new byte[]{12};
                values[idx] = nonce;
                idx++;
            }
            byte[] tail = record.tail;
            if ((tail != null ? 20 : 37) == 20 && tail.length > 0) {
                tags[idx] = new byte[]{11};
                values[idx] = tail;
                idx++;
            }
            byte[] issuerIdentifier = this.issuerIdentifier;
            if (issuerIdentifier != null && issuerIdentifier.length > 0) {
                int step = stateLo + 121;
                stateHi = step % 128;
                int parity = step % 2;
                tags[idx] = new byte[]{87};
                values[idx] = issuerIdentifier;
                idx++;
            }
            if (record.getSegments() != null && cardRecord.getSegments().length > 0) {
                ByteUtils.toHex(cardRecord.getSegments()[0].getPayload());
                tags[idx] = new byte[]{38};
                values[idx] = cardRecord.joinSegments();
                idx++;
            }
            byte[] merchantId = this.merchantId;
            if (merchantId != null && merchantId.length > 0) {
                tags[idx] = new byte[]{16};
                values[idx] = merchantId;
                idx++;
            }
            byte[] merchantName = this.merchantName;
            if (merchantName != null && merchantName.length > 0) {
                tags[idx] = new byte[]{17};
                values[idx] = merchantName;
                idx++;
            }
            Integer counter = this.counter;
            if ((counter != null ? 0 : 1) != 1) {
                tags[idx] = new byte[]{18};
                values[idx] = ByteUtils.encodeInt(counter.intValue(), true);
                idx++;
            }
            byte[] track1 = this.track1;
            if (track1 != null && track1.length > 0) {
                tags[idx] = new byte[]{19};
                values[idx] = track1;
                idx++;
            }
            byte[] terminalId = this.terminalId;
            if (terminalId != null && terminalId.length > 0) {
                tags[idx] = new byte[]{20};
                values[idx] = terminalId;
                idx++;
            }
            byte[] scheme = this.scheme;
            if (scheme != null && scheme.length > 0) {
                tags[idx] = new byte[]{21};
                values[idx] = scheme;
                idx++;
            }
            byte[] recordContext = this.recordContext;
            if (recordContext != null && recordContext.length > 0) {
                tags[idx] = new byte[]{22};
                values[idx] = recordContext;
                int step = stateLo + 69;
                stateHi = step % 128;
                int parity = step % 2;
                idx++;
            }
            byte[] appVersion = this.appVersion;
            if (appVersion != null && appVersion.length > 0) {
                tags[idx] = new byte[]{23};
                values[idx] = appVersion;
                idx++;
            }
            byte[] appUsageControl = this.appUsageControl;
            if (appUsageControl != null && appUsageControl.length > 0) {
                tags[idx] = new byte[]{24};
                values[idx] = appUsageControl;
                idx++;
            }
            byte[] cvmList = this.cvmList;
            if ((cvmList != null ? 41 : 93) == 41 && cvmList.length > 0) {
                tags[idx] = new byte[]{25};
                values[idx] = cvmList;
                idx++;
            }
            byte[] altIssuerData = this.altIssuerData;
            if (altIssuerData != null && altIssuerData.length > 0) {
                tags[idx] = new byte[]{25};
                values[idx] = altIssuerData;
                idx++;
            }
            byte[] signedStaticData = this.signedStaticData;
            if (signedStaticData != null && signedStaticData.length > 0) {
                tags[idx] = new byte[]{90};
                values[idx] = signedStaticData;
                idx++;
            }
            byte[] issuerAuthData = this.issuerAuthData;
            if (issuerAuthData != null && issuerAuthData.length > 0) {
                tags[idx] = new byte[]{91};
                values[idx] = issuerAuthData;
                idx++;
            }
            byte[] issuerScriptTemplate = this.issuerScriptTemplate;
            if (issuerScriptTemplate != null && issuerScriptTemplate.length > 0) {
                tags[idx] = new byte[]{92};
                values[idx] = issuerScriptTemplate;
                idx++;
            }
            byte[] signedDynamicData = this.signedDynamicData;
            if (signedDynamicData != null) {
                int step = stateLo + 31;
                stateHi = step % 128;
                int parity = step % 2;
                if (signedDynamicData.length > 0) {
                    tags[idx] = new byte[]{93};
                    values[idx] = signedDynamicData;
                    idx++;
                }
            }
            byte[] appPriority = this.appPriority;
            if (appPriority != null && appPriority.length > 0) {
                tags[idx] = new byte[]{94};
                values[idx] = appPriority;
                idx++;
            }
            byte[] dolResponse = this.dolResponse;
            if (dolResponse != null && dolResponse.length > 0) {
                tags[idx] = new byte[]{28};
                values[idx] = dolResponse;
                idx++;
            }
            byte[] pinTryCounter = this.pinTryCounter;
            if (pinTryCounter != null && pinTryCounter.length > 0) {
                tags[idx] = new byte[]{29};
                values[idx] = pinTryCounter;
                idx++;
            }
            byte[] terminalCaps = this.terminalCaps;
            if (terminalCaps != null && terminalCaps.length > 0) {
                tags[idx] = new byte[]{30};
                values[idx] = terminalCaps;
                idx++;
            }
            byte[] aidBytes = this.aidBytes;
            if (aidBytes != null && aidBytes.length > 0) {
                int step = stateLo + 63;
                stateHi = step % 128;
                int nextIdx;
                if (step % 2 != 0) {
                    tags[idx] = new byte[]{7};
                    nextIdx = idx + 82;
                    values[idx] = aidBytes;
                } else {
                    tags[idx] = new byte[]{7};
                    nextIdx = idx + 1;
                    values[idx] = aidBytes;
                }
                idx = nextIdx;
            }
            byte[] authCode = this.authCode;
            if (authCode != null && (authCode.length > 0 ? 56 : 5) != 5) {
                int step = stateHi + 85;
                stateLo = step % 128;
                int nextIdx;
                if (step % 2 == 0) {
                    tags[idx] = new byte[]{64};
                    nextIdx = idx + 11;
                    values[idx] = authCode;
                } else {
                    tags[idx] = new byte[]{64};
                    nextIdx = idx + 1;
                    values[idx] = authCode;
                }
                idx = nextIdx;
            }
            byte[] cryptogramInfo = this.cryptogramInfo;
            if ((cryptogramInfo != null ? 4 : 7) != 7 && cryptogramInfo.length > 0) {
                tags[idx] = new byte[]{65};
                values[idx] = cryptogramInfo;
                idx++;
            }
            byte[] transactionType = this.transactionType;
            if (transactionType != null && (transactionType.length > 0 ? 1 : 0) == 1) {
                tags[idx] = new byte[]{66};
                values[idx] = transactionType;
                idx++;
            }
            byte[] unpredictableNumber = this.unpredictableNumber;
            if (unpredictableNumber != null && unpredictableNumber.length > 0) {
                tags[idx] = new byte[]{67};
                values[idx] = unpredictableNumber;
                idx++;
            }
            byte[] terminalVerif = this.terminalVerif;
            if (terminalVerif != null && terminalVerif.length > 0) {
                tags[idx] = new byte[]{68};
                values[idx] = terminalVerif;
                idx++;
            }
            byte[] serviceCode = this.serviceCode;
            if (serviceCode != null && serviceCode.length > 0) {
                tags[idx] = new byte[]{69};
                values[idx] = serviceCode;
                idx++;
            }
            byte[] track2Equiv = this.track2Equiv;
            if (track2Equiv != null && track2Equiv.length > 0) {
                tags[idx] = new byte[]{70};
                values[idx] = track2Equiv;
                idx++;
            }
            byte[] cardholderName = this.cardholderName;
            int marker = 71;
            if ((cardholderName != null ? 44 : 20) != 20 && cardholderName.length > 0) {
                tags[idx] = new byte[]{71};
                values[idx] = cardholderName;
                idx++;
            }
            byte[] languagePref = this.languagePref;
            if (languagePref != null && languagePref.length > 0) {
                tags[idx] = new byte[]{72};
                values[idx] = languagePref;
                idx++;
            }
            byte[] certificate = this.certificate;
            if (certificate != null) {
                int step = stateHi + 25;
                stateLo = step % 128;
                if (step % 2 == 0) {
                    int length = certificate.length;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if ((certificate.length <= 0 ? 21 : marker) != 21) {
                    tags[idx] = new byte[]{73};
                    values[idx] = certificate;
                    idx++;
                }
            }
            byte[] dataAuthCode = this.dataAuthCode;
            if (dataAuthCode != null && dataAuthCode.length > 0) {
                tags[idx] = new byte[]{74};
                values[idx] = dataAuthCode;
                idx++;
            }
            byte[] iccPinKey = this.iccPinKey;
            if (iccPinKey != null && iccPinKey.length > 0) {
                tags[idx] = new byte[]{81};
                values[idx] = iccPinKey;
                idx++;
            }
            byte[] proprietaryData = this.proprietaryData;
            if (proprietaryData != null) {
                int step = stateHi + 119;
                stateLo = step % 128;
                int parity = step % 2;
                if (proprietaryData.length > 0) {
                    tags[idx] = new byte[]{82};
                    values[idx] = proprietaryData;
                    idx++;
                }
            }
            byte[] cdol1 = this.cdol1;
            if (cdol1 != null && cdol1.length > 0) {
                tags[idx] = new byte[]{26};
                values[idx] = cdol1;
                idx++;
            }
            byte[] ipkRemainder = this.ipkRemainder;
            if ((ipkRemainder != null ? 30 : 99) == 30 && ipkRemainder.length > 0) {
                tags[idx] = new byte[]{27};
                values[idx] = ipkRemainder;
                idx++;
            }
            byte[] pdol = this.pdol;
            if (pdol != null && pdol.length > 0) {
                tags[idx] = new byte[]{13};
                values[idx] = pdol;
                idx++;
            }
            byte[] pinBlock = this.pinBlock;
            if ((pinBlock != null ? 1 : 0) != 0 && pinBlock.length > 0) {
                tags[idx] = new byte[]{83};
                values[idx] = pinBlock;
                idx++;
            }
            byte[] dfName = this.dfName;
            if (dfName != null && dfName.length > 0) {
                tags[idx] = new byte[]{84};
                values[idx] = dfName;
                idx++;
            }
            byte[] scriptCmd = this.scriptCmd;
            if (scriptCmd != null && scriptCmd.length > 0) {
                tags[idx] = new byte[]{86};
                values[idx] = scriptCmd;
                idx++;
            }
            byte[] fileControl = this.fileControl;
            if (fileControl != null && fileControl.length > 0) {
                tags[idx] = new byte[]{85};
                values[idx] = fileControl;
            }
        }
        return ArrayJoiner.joinPairs(tags, values);
    }

    public byte[] getSessionData() {
        int hi = stateHi;
        int step = hi + 95;
        stateLo = step % 128;
        int parity = step % 2;
        byte[] sessionData = this.sessionData;
        if ((sessionData != null ? 2 : 20) == 2) {
            hi += 41;
            stateLo = hi % 128;
            int hiParity = hi % 2;
            if ((sessionData.length == 0 ? 0 : 1) == 1) {
                return (byte[]) sessionData.clone();
            }
        }
        return new byte[0];
    }

    public void setRecordContext(byte[] recordContext) {
        int hi = stateHi;
        int step = hi + 43;
        stateLo = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            this.recordContext = recordContext;
            if (recordContext == null) {
                return;
            }
        } else {
            this.recordContext = recordContext;
            if ((recordContext != null ? 1 : 0) == 0) {
                return;
            }
        }
        int next = hi + 99;
        stateLo = next % 128;
        if (next % 2 == 0 ? (this.recordContext.length <= 0 ? 1 : zero) == 0 : this.recordContext.length > 0) {
            fieldCount++;
            hi += 87;
            stateLo = hi % 128;
            int hiParity = hi % 2;
        }
    }

    public void setTerminalCaps(byte[] bs) {
        int step = stateLo + 37;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        terminalCaps = bs;
        if ((bs != null ? 57 : 91) != 91) {
            rest += 17;
            stateLo = rest % 128;
            int restParity = rest % 2;
            if ((bs.length > 0 ? 1 : 0) != 0) {
                fieldCount++;
            }
        }
        int next = stateLo + 117;
        stateHi = next % 128;
        int nextParity = next % 2;
    }

    public void setFileControl(byte[] fileControl) {
        this.fileControl = fileControl;
        if ((fileControl != null ? 97 : 33) == 97 && fileControl.length > 0) {
            int step = stateHi + 93;
            stateLo = step % 128;
            fieldCount = (step % 2 == 0 ? 0 : 1) != 1 ? fieldCount << 1 : fieldCount + 1;
        }
        int step = stateLo + 75;
        stateHi = step % 128;
        if (step % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setIssuerScriptTemplate(byte[] bs) {
        int step = stateLo + 13;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        issuerScriptTemplate = bs;
        if ((bs != null ? 1 : 0) != 0) {
            int next = rest + 81;
            stateLo = next % 128;
            int nextParity = next % 2;
            if ((bs.length > 0 ? 0 : 1) != 1) {
                rest += 23;
                stateLo = rest % 128;
                fieldCount = (rest % 2 == 0 ? 0 : 1) != 1 ? fieldCount * 0 : fieldCount + 1;
            }
        }
    }

    public void setRecordBytes(byte[] bs) {
        cardRecord.setBody(bs);
        if (bs != null) {
            if ((bs.length > 0 ? 1 : 0) != 1) {
                return;
            }
            int step = stateLo + 63;
            int rest = stateHi = step % 128;
            int parity = step % 2;
            fieldCount++;
            int next = rest + 3;
            stateLo = next % 128;
            int nextParity = next % 2;
        }
    }

    public void setDfName(byte[] bs) {
        int step = stateLo + 67;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        dfName = bs;
        if (bs != null) {
            rest += 67;
            stateLo = rest % 128;
            int restParity = rest % 2;
            if ((bs.length > 0 ? 1 : 0) == 1) {
                fieldCount++;
            }
        }
        int next = stateLo + 51;
        stateHi = next % 128;
        int nextParity = next % 2;
    }

    public void setMerchantName(byte[] merchantName) {
        int hi = stateHi;
        int step = hi + 95;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 53 : 84) == 84) {
            this.merchantName = merchantName;
            if (merchantName != null && (merchantName.length > 0 ? 77 : 52) != 52) {
                hi += 65;
                stateLo = hi % 128;
                int hiParity = hi % 2;
                int count = this.fieldCount;
                if (hiParity == 0) {
                    count >>>= 1;
                } else {
                    count++;
                }
                this.fieldCount = count;
            }
            return;
        }
        this.merchantName = merchantName;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getChallenge() {
        int step = stateLo + 1;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        byte[] challenge = this.challenge;
        if ((challenge != null ? 74 : 87) != 87) {
            int next = rest + 73;
            stateLo = next % 128;
            int nextParity = next % 2;
            if (challenge.length != 0) {
                return (byte[]) challenge.clone();
            }
        }
        byte[] empty = new byte[0];
        rest += 71;
        stateLo = rest % 128;
        int restParity = rest % 2;
        return empty;
    }

    public void applyFlag(String flag) {
        int step = stateLo + 47;
        stateHi = step % 128;
        int parity = step % 2;
        int zero = 0;
        if (parity != 0
                ? (flag.equals(decodeString(5 - (ViewConfiguration.getMinimumFlingVelocity() + 98), KeyEvent.getMaxKeyCode() + 85,
                (char) (View.getDefaultSize(0, 0) + 57062)).intern()) ? 8 : 62) != 62
                : flag.equals(decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4, KeyEvent.getMaxKeyCode() >> 16,
                (char) (View.getDefaultSize(0, 0) + 57062)).intern())) {
            scriptCmd = new byte[]{1};
        } else {
            scriptCmd = new byte[]{0};
        }
        byte[] flagBytes = scriptCmd;
        if ((flagBytes != null ? 1 : zero) != 1) {
            return;
        }
        int next = stateLo + 59;
        stateHi = next % 128;
        if (next % 2 != 0) {
            if (flagBytes.length <= 0) {
                return;
            }
        } else if (flagBytes.length <= 0) {
            return;
        }
        fieldCount++;
    }

    public void setTrack2Data(byte[] bs) {
        int lo = stateLo;
        int step = lo + 55;
        stateHi = step % 128;
        int parity = step % 2;
        if (bs != null) {
            lo += 43;
            stateHi = lo % 128;
            int loParity = lo % 2;
            if ((bs.length == 0 ? 0 : 1) != 0) {
                track2Data = (byte[]) bs.clone();
                fieldCount++;
            } else {
                track2Data = new byte[0];
            }
        } else {
            track2Data = new byte[0];
        }
        int next = stateHi + 61;
        stateLo = next % 128;
        int nextParity = next % 2;
    }

    public void setTagMap(TlvEncoder tagMap) {
        this.tagMap = tagMap;
        if ((tagMap != null ? 0 : 1) == 0) {
            entryCount = tagMap.getEntryCount();
            int step = stateHi + 21;
            stateLo = step % 128;
            int parity = step % 2;
        }
        int step = stateHi + 109;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 22 : 65) != 22) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setSessionKey(byte[] bs) {
        int step = stateLo + 19;
        int rest = step % 128;
        stateHi = rest;
        if (step % 2 == 0) {
            if (bs != null && (bs.length == 0 ? 1 : 0) != 1) {
                sessionKey = (byte[]) bs.clone();
                fieldCount++;
            } else {
                sessionKey = new byte[0];
                rest += 65;
                stateLo = rest % 128;
                int restParity = rest % 2;
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setPan(byte[] pan) {
        this.pan = pan;
        if ((pan != null ? 1 : 0) == 1 && pan.length > 0) {
            int step = stateHi + 111;
            stateLo = step % 128;
            fieldCount = (step % 2 == 0 ? 1 : 0) != 1 ? fieldCount + 1 : fieldCount % 0;
        }
        int step = stateHi + 123;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public void setAppUsageControl(byte[] bs) {
        int step = stateHi + 125;
        int rest = step % 128;
        stateLo = rest;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            appUsageControl = bs;
            if ((bs == null ? 1 : zero) == 1) {
                return;
            }
        } else {
            appUsageControl = bs;
            if ((bs != null ? 42 : 94) != 42) {
                return;
            }
        }
        int next = rest + 59;
        stateHi = next % 128;
        int nextParity = next % 2;
        if (appUsageControl.length > 0) {
            rest += 15;
            stateHi = rest % 128;
            int restParity = rest % 2;
            fieldCount++;
        }
    }

    public void setRecordSegments(FrameBuilder[] segments) {
        cardRecord.setSegments(segments);
        if ((segments != null ? 0 : 1) == 0) {
            int step = stateHi + 121;
            int rest = step % 128;
            stateLo = rest;
            int parity = step % 2;
            if ((segments.length > 0 ? 71 : 15) != 15) {
                rest += 13;
                stateHi = rest % 128;
                int restParity = rest % 2;
                fieldCount++;
            }
        }
    }

    public byte[] getPanSequence() {
        int step = stateLo + 83;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        byte[] panSequence = this.panSequence;
        if ((panSequence != null ? 1 : 0) == 1) {
            rest += 39;
            stateLo = rest % 128;
            int restParity = rest % 2;
            if ((panSequence.length == 0 ? 19 : 36) != 19) {
                return (byte[]) panSequence.clone();
            }
        }
        byte[] empty = new byte[0];
        int next = stateLo + 1;
        stateHi = next % 128;
        int nextParity = next % 2;
        return empty;
    }

    public void setAidBytes(byte[] bs) {
        aidBytes = bs;
        if ((bs != null ? 3 : 25) == 3) {
            int step = stateHi + 123;
            int rest = step % 128;
            stateLo = rest;
            int parity = step % 2;
            if (bs.length > 0) {
                rest += 47;
                stateHi = rest % 128;
                fieldCount = (rest % 2 != 0 ? 63 : 89) != 63 ? fieldCount + 1 : fieldCount >> 1;
            }
        }
        int step = stateHi + 17;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public List<ProfileEntry> readProfiles() throws com.welrotec.mfs.fenlafen.exception.c_2 {
        List<ProfileEntry> profiles = new ArrayList<>();
        List entries = TlvCodec.parseList(getPan());
        Map<String, CardState> statusMap = TlvCodec.parseMap(getAppId());
        byte[][] tags = {};
        Iterator iterator = entries.iterator();
        while ((iterator.hasNext() ? 59 : 66) == 59) {
            int step = stateLo + 5;
            stateHi = step % 128;
            int parity = step % 2;
            byte[] entry = (byte[]) iterator.next();
            String id = ByteUtils.readString(TagFinder.find(entry, tags[0]));
            String text = ByteUtils.readString(TagFinder.find(entry, tags[1]));
            int number = Integer.parseInt(ByteUtils.toHex(TagFinder.find(entry, tags[2])));
            CardState status = CardState.RETIRED;
            if (status != null) {
                int next = stateHi + 65;
                stateLo = next % 128;
                int nextParity = next % 2;
                if ((!statusMap.isEmpty() ? 1 : 0) != 0) {
                    status = statusMap.get(id);
                }
            }
            profiles.add(new ProfileEntry(id, text, number, status));
        }
        return profiles;
    }

    public void setNonce(byte[] nonce) {
        cardRecord.nonce = nonce;
        int one = 1;
        if ((nonce != null ? 42 : 81) != 81) {
            int step = stateLo + 81;
            int rest = step % 128;
            stateHi = rest;
            int parity = step % 2;
            if ((nonce.length > 0 ? 51 : 57) == 51) {
                fieldCount++;
                rest += 125;
                stateLo = rest % 128;
                int restParity = rest % 2;
            }
        }
        int step = stateHi + 95;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 0 : one) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setAuthCode(byte[] bs) {
        authCode = bs;
        if ((bs != null ? 0 : 1) != 1) {
            int hi = stateHi;
            int step = hi + 57;
            stateLo = step % 128;
            if (step % 2 == 0) {
                if (bs.length <= 0) {
                    return;
                }
            } else if (bs.length <= 0) {
                return;
            }
            hi += 117;
            stateLo = hi % 128;
            fieldCount = (hi % 2 == 0 ? 1 : 0) != 1 ? fieldCount + 1 : fieldCount >> 0;
        }
    }

    public void setTerminalVerif(byte[] bs) {
        terminalVerif = bs;
        if (bs != null) {
            int step = stateLo + 85;
            stateHi = step % 128;
            int parity = step % 2;
            int zero = 0;
            if ((parity != 0 ? 1 : 0) != 1 ? (bs.length > 0 ? 1 : zero) == 1 : (bs.length <= 0 ? 1 : zero) != 1) {
                fieldCount++;
            }
        }
        int step = stateHi + 67;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public void setTrack2Equiv(byte[] bs) {
        track2Equiv = bs;
        if ((bs != null ? 0 : 1) == 0) {
            int step = stateLo + 103;
            stateHi = step % 128;
            int parity = step % 2;
            if ((bs.length > 0 ? 74 : 18) == 74) {
                fieldCount++;
            }
        }
        int step = stateHi + 15;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public void setAltIssuerData(byte[] bs) {
        altIssuerData = bs;
        if ((bs != null ? 87 : 30) != 30) {
            int lo = stateLo;
            int step = lo + 109;
            stateHi = step % 128;
            int parity = step % 2;
            if (bs.length > 0) {
                lo += 3;
                stateHi = lo % 128;
                if ((lo % 2 != 0 ? 0 : 1) != 1) {
                    fieldCount /= 0;
                } else {
                    fieldCount++;
                }
            }
        }
    }

    public void setAppId(byte[] appId) {
        this.appId = appId;
        int zero = 0;
        if ((appId != null ? 1 : 0) != 0) {
            int step = stateHi + 105;
            int rest = step % 128;
            stateLo = rest;
            int parity = step % 2;
            if ((appId.length <= 0 ? 1 : zero) != 1) {
                fieldCount++;
                rest += 23;
                stateHi = rest % 128;
                int restParity = rest % 2;
            }
        }
    }

    public void setAppVersion(byte[] bs) {
        int step = stateHi + 21;
        int rest = step % 128;
        stateLo = rest;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            appVersion = bs;
            if ((bs != null ? 15 : 51) == 51) {
                int next = stateHi + 27;
                stateLo = next % 128;
                int nextParity = next % 2;
                return;
            }
        } else {
            appVersion = bs;
            if ((bs != null ? 1 : zero) == 0) {
                int next = stateHi + 27;
                stateLo = next % 128;
                int nextParity = next % 2;
                return;
            }
        }
        if (appVersion.length > 0) {
            rest += 87;
            stateHi = rest % 128;
            int restParity = rest % 2;
            fieldCount++;
        }
        int next = stateHi + 27;
        stateLo = next % 128;
        int nextParity = next % 2;
    }

    public void setSignedStaticData(byte[] bs) {
        signedStaticData = bs;
        if (bs != null) {
            int lo = stateLo;
            int step = lo + 85;
            stateHi = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1 ? (bs.length > 0 ? 86 : 11) != 11 : (bs.length > 0 ? 92 : 34) != 34) {
                lo += 115;
                stateHi = lo % 128;
                int loParity = lo % 2;
                fieldCount++;
            }
        }
    }

    public void setCryptogramInfo(byte[] bs) {
        cryptogramInfo = bs;
        if (bs != null) {
            int step = stateHi + 25;
            stateLo = step % 128;
            int parity = step % 2;
            if ((bs.length > 0 ? 90 : 30) != 30) {
                fieldCount++;
            }
        }
        int step = stateLo + 81;
        stateHi = step % 128;
        int parity = step % 2;
    }

    public void setScheme(byte[] scheme) {
        int step = stateLo + 69;
        stateHi = step % 128;
        if (step % 2 == 0) {
            cardRecord.setPayload(scheme);
            if (scheme != null) {
                ByteUtils.toHex(scheme);
            }
            this.scheme = scheme;
            if ((scheme != null ? 1 : 0) != 0 && (scheme.length <= 0 ? 1 : 0) != 1) {
                int next = stateLo + 17;
                stateHi = next % 128;
                int nextParity = next % 2;
                fieldCount++;
            }
            return;
        }
        cardRecord.setPayload(scheme);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setUnpredictableNumber(byte[] bs) {
        int hi = stateHi;
        int step = hi + 59;
        stateLo = step % 128;
        int parity = step % 2;
        unpredictableNumber = bs;
        if ((bs != null ? 50 : 12) != 12 && (bs.length > 0 ? 1 : 0) != 0) {
            hi += 23;
            int lo = stateLo = hi % 128;
            int hiParity = hi % 2;
            fieldCount++;
            int next = lo + 109;
            stateHi = next % 128;
            int nextParity = next % 2;
        }
    }

    public void setIssuerAuthData(byte[] bs) {
        issuerAuthData = bs;
        if (bs != null) {
            int hi = stateHi;
            int step = hi + 115;
            stateLo = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                int length = bs.length;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((bs.length > 0 ? 17 : 89) == 17) {
                int next = hi + 79;
                stateLo = next % 128;
                fieldCount = (next % 2 != 0 ? 68 : 79) != 68 ? fieldCount * 0 : fieldCount + 1;
            }
        }
    }

    public void setSignedDynamicData(byte[] bs) {
        signedDynamicData = bs;
        if ((bs != null ? 88 : 73) != 73) {
            int hi = stateHi;
            int step = hi + 15;
            stateLo = step % 128;
            int parity = step % 2;
            if ((bs.length > 0 ? 1 : 0) != 0) {
                hi += 71;
                stateLo = hi % 128;
                int hiParity = hi % 2;
                fieldCount++;
            }
        }
    }

    // Concatenates the tagged entries, record data, frames, key material, track data and tag map.
    public byte[] buildTemplate() {
        int step = stateLo + 107;
        stateHi = step % 128;
        int parity = step % 2;
        byte[][] entryTags = new byte[1][];
        byte[][] entryValues = new byte[1][];
        entryTags[0] = new byte[]{33};
        entryValues[0] = buildTlvEntries();
        byte[][] mapTags = new byte[1][];
        byte[][] mapValues = new byte[1][];
        mapTags[0] = new byte[]{52};
        mapValues[0] = tagMap.encode();
        byte[] entries = ArrayJoiner.joinPairs(entryTags, entryValues);
        byte[] cardData = buildCardData();
        byte[] digestInput = buildDigestInput();
        byte[] keyMaterial = buildKeyMaterial();
        byte[] trackData = buildTrackData();
        byte[] mapData = ArrayJoiner.joinPairs(mapTags, mapValues);
        byte[] objectData = joinDataObjects();
        byte[] result = new byte[0];
        if ((entries != null ? 96 : 83) != 83 && entries.length > 0) {
            result = ArrayJoiner.concat(result, entries);
        }
        if (cardData != null && (cardData.length > 0 ? 66 : 34) != 34) {
            result = ArrayJoiner.concat(result, cardData);
        }
        if ((digestInput != null ? 1 : 0) == 1) {
            int next = stateHi + 5;
            stateLo = next % 128;
            if (next % 2 == 0 ? digestInput.length > 0 : digestInput.length > 0) {
                result = ArrayJoiner.concat(result, digestInput);
            }
        }
        if ((objectData != null ? 69 : 28) != 28 && (objectData.length > 0 ? 0 : 1) == 0) {
            result = ArrayJoiner.concat(result, objectData);
            int next = stateHi + 7;
            stateLo = next % 128;
            int nextParity = next % 2;
        }
        if ((keyMaterial != null ? 89 : 43) != 43 && keyMaterial.length > 0) {
            result = ArrayJoiner.concat(result, keyMaterial);
            int next = stateLo + 63;
            stateHi = next % 128;
            int nextParity = next % 2;
        }
        if (trackData != null && trackData.length > 0) {
            int next = stateLo + 109;
            stateHi = next % 128;
            int nextParity = next % 2;
            result = ArrayJoiner.concat(result, trackData);
        }
        if (mapData != null) {
            int next = stateLo + 35;
            int rest = next % 128;
            stateHi = rest;
            if (next % 2 != 0 ? mapData.length > 0 : mapData.length > 0) {
                rest += 111;
                stateLo = rest % 128;
                if ((rest % 2 == 0 ? 1 : 0) != 1) {
                    result = ArrayJoiner.concat(result, mapData);
                } else {
                    byte[][] parts = new byte[3][];
                    parts[0] = result;
                    parts[0] = mapData;
                    result = ByteUtils.concatAll(parts);
                }
            }
        }
        return result;
    }

    public void setTrack1(byte[] track1) {
        this.track1 = track1;
        if ((track1 != null ? 62 : 2) == 62) {
            int step = stateHi + 21;
            stateLo = step % 128;
            int parity = step % 2;
            if ((track1.length > 0 ? 49 : 77) != 77) {
                fieldCount++;
            }
        }
        int step = stateHi + 45;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public void setCdol1(byte[] bs) {
        cdol1 = bs;
        if ((bs != null ? 83 : 26) != 26) {
            int step = stateHi + 101;
            int rest = step % 128;
            stateLo = rest;
            int parity = step % 2;
            if ((bs.length > 0 ? 0 : 1) == 0) {
                fieldCount++;
                rest += 57;
                stateHi = rest % 128;
                int restParity = rest % 2;
            }
        }
    }

    public byte[] getFci() {
        int hi = stateHi;
        int step = hi + 19;
        stateLo = step % 128;
        int parity = step % 2;
        byte[] fci = this.fci;
        if ((fci != null ? 84 : 55) != 55) {
            int next = hi + 43;
            stateLo = next % 128;
            int nextParity = next % 2;
            if ((fci.length == 0 ? 0 : 1) != 0) {
                return (byte[]) fci.clone();
            }
        }
        byte[] empty = new byte[0];
        hi += 115;
        stateLo = hi % 128;
        int hiParity = hi % 2;
        return empty;
    }

    public void setMerchantId(byte[] merchantId) {
        this.merchantId = merchantId;
        int zero = 0;
        if (merchantId != null) {
            int step = stateLo + 19;
            stateHi = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 0 ? merchantId.length > 0 : merchantId.length > 0) {
                fieldCount++;
            }
        }
        int step = stateLo + 67;
        stateHi = step % 128;
        if ((step % 2 == 0 ? 1 : zero) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setRecordExtra(byte[] bs) {
        int step = stateLo + 31;
        stateHi = step % 128;
        if ((step % 2 != 0 ? 28 : 47) != 28) {
            cardRecord.applyExtra(bs);
            if (bs != null && (bs.length > 0 ? 39 : 78) == 39) {
                fieldCount++;
            }
            int next = stateHi + 113;
            stateLo = next % 128;
            int nextParity = next % 2;
            return;
        }
        cardRecord.applyExtra(bs);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getSerialNum() {
        int lo = stateLo;
        int step = lo + 31;
        stateHi = step % 128;
        if (step % 2 != 0 ? (this.serialNum != null ? 81 : 14) != 14 : this.serialNum != null) {
            byte[] serialNum = this.serialNum;
            if (serialNum.length != 0) {
                byte[] copy = (byte[]) serialNum.clone();
                int next = stateHi + 103;
                stateLo = next % 128;
                int nextParity = next % 2;
                return copy;
            }
        }
        byte[] empty = new byte[0];
        lo += 77;
        stateHi = lo % 128;
        int loParity = lo % 2;
        return empty;
    }

    public byte[] getSessionKey() {
        int step = stateHi + 59;
        int rest = step % 128;
        stateLo = rest;
        int parity = step % 2;
        byte[] sessionKey = this.sessionKey;
        if (sessionKey != null && sessionKey.length != 0) {
            byte[] copy = (byte[]) sessionKey.clone();
            int next = stateLo + 55;
            stateHi = next % 128;
            int nextParity = next % 2;
            return copy;
        }
        byte[] empty = new byte[0];
        rest += 101;
        stateHi = rest % 128;
        int restParity = rest % 2;
        return empty;
    }

    public void setPdol(byte[] bs) {
        int step = stateLo + 117;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        pdol = bs;
        if ((bs != null ? 0 : 1) != 0 || (bs.length <= 0 ? 1 : 0) != 0) {
            return;
        }
        int next = rest + 7;
        stateLo = next % 128;
        int nextParity = next % 2;
        fieldCount++;
        rest += 15;
        stateLo = rest % 128;
        int restParity = rest % 2;
    }

    public void setRawPin(byte[] bs) {
        int lo = stateLo;
        int step = lo + 13;
        stateHi = step % 128;
        if (((step % 2 != 0 ? 1 : 0) != 1 ? (bs != null ? 0 : 1) != 1 : (bs != null ? 42 : 70) != 70)
                && (bs.length == 0 ? 0 : 1) != 0) {
            rawPin = (byte[]) bs.clone();
            fieldCount++;
            return;
        }
        rawPin = new byte[0];
        lo += 93;
        stateHi = lo % 128;
        int loParity = lo % 2;
    }

    public byte[] getRawPin() {
        byte[] rawPin = this.rawPin;
        if ((rawPin != null ? 0 : 1) == 0) {
            int step = stateHi + 57;
            stateLo = step % 128;
            int parity = step % 2;
            if ((rawPin.length == 0 ? 1 : 0) != 1) {
                byte[] copy = (byte[]) rawPin.clone();
                int next = stateLo + 17;
                stateHi = next % 128;
                int nextParity = next % 2;
                return copy;
            }
        }
        return new byte[0];
    }

    public void setProprietaryData(byte[] proprietaryData) {
        this.proprietaryData = proprietaryData;
        if (proprietaryData != null) {
            int step = stateLo + 53;
            stateHi = step % 128;
            if ((step % 2 != 0 ? 46 : 42) == 46) {
                int length = proprietaryData.length;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (proprietaryData.length > 0) {
                fieldCount++;
            }
        }
        int step = stateHi + 85;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public void setExtension(byte[] extension) {
        cardRecord.extension = extension;
        int zero = 0;
        if ((extension != null ? 1 : 0) != 0) {
            int step = stateHi + 65;
            int rest = step % 128;
            stateLo = rest;
            int parity = step % 2;
            if ((extension.length <= 0 ? 1 : zero) == 0) {
                rest += 15;
                stateHi = rest % 128;
                fieldCount = (rest % 2 != 0 ? 31 : 33) != 33 ? fieldCount >>> 1 : fieldCount + 1;
            }
        }
        int step = stateLo + 47;
        stateHi = step % 128;
        int parity = step % 2;
    }

    public void setSerialNum(byte[] bs) {
        if ((bs != null ? 0 : 1) != 1) {
            int step = stateLo + 85;
            stateHi = step % 128;
            if ((step % 2 != 0 ? 87 : 66) != 87 ? bs.length != 0 : (bs.length == 0 ? 93 : 63) == 63) {
                serialNum = (byte[]) bs.clone();
                fieldCount++;
            } else {
                serialNum = new byte[0];
            }
        } else {
            serialNum = new byte[0];
        }
        int step = stateLo + 91;
        stateHi = step % 128;
        int parity = step % 2;
    }

    public void setCardholderName(byte[] bs) {
        cardholderName = bs;
        if ((bs != null ? 79 : 87) == 79) {
            int lo = stateLo;
            int step = lo + 49;
            stateHi = step % 128;
            int parity = step % 2;
            if ((bs.length > 0 ? 12 : 36) != 36) {
                lo += 39;
                stateHi = lo % 128;
                int loParity = lo % 2;
                fieldCount++;
            }
        }
        int step = stateLo + 79;
        stateHi = step % 128;
        int parity = step % 2;
    }

    public void setIssuerIdentifier(byte[] issuerIdentifier) {
        int step = stateLo + 5;
        int rest = step % 128;
        stateHi = rest;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            this.issuerIdentifier = issuerIdentifier;
            if (issuerIdentifier == null) {
                return;
            }
        } else {
            this.issuerIdentifier = issuerIdentifier;
            if ((issuerIdentifier != null ? 49 : 29) != 49) {
                return;
            }
        }
        if ((issuerIdentifier.length > 0 ? 2 : 30) == 2) {
            rest += 69;
            stateLo = rest % 128;
            int restParity = rest % 2;
            fieldCount++;
            return;
        }
    }

    public void setTail(byte[] tail) {
        int hi = stateHi;
        int step = hi + 49;
        stateLo = step % 128;
        int parity = step % 2;
        cardRecord.tail = tail;
        if (tail != null) {
            int next = hi + 109;
            stateLo = next % 128;
            if ((next % 2 == 0 ? 31 : 9) != 31 ? (tail.length > 0 ? 19 : 18) == 19 : tail.length > 0) {
                fieldCount++;
            }
        }
        hi += 61;
        stateLo = hi % 128;
        int hiParity = hi % 2;
    }

    public void setServiceCode(byte[] bs) {
        int step = stateLo + 113;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        int zero = 0;
        if (parity != 0) {
            serviceCode = bs;
            if ((bs != null ? 1 : 0) != 1) {
                int next = stateLo + 27;
                stateHi = next % 128;
                int nextParity = next % 2;
                return;
            }
        } else {
            serviceCode = bs;
            if (bs == null) {
                int next = stateLo + 27;
                stateHi = next % 128;
                int nextParity = next % 2;
                return;
            }
        }
        rest += 123;
        stateLo = rest % 128;
        if ((rest % 2 != 0 ? 1 : zero) != 1) {
            int length = serviceCode.length;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        if (serviceCode.length > 0) {
            fieldCount++;
        }
        int next = stateLo + 27;
        stateHi = next % 128;
        int nextParity = next % 2;
    }

    public void setReserved(byte[] reserved) {
        cardRecord.reserved = reserved;
        if ((reserved != null ? 43 : 5) == 43) {
            int step = stateHi + 93;
            int rest = step % 128;
            stateLo = rest;
            int parity = step % 2;
            if ((reserved.length > 0 ? 70 : 15) != 15) {
                rest += 39;
                stateHi = rest % 128;
                fieldCount = (rest % 2 != 0 ? 92 : 97) != 97 ? fieldCount >> 1 : fieldCount + 1;
            }
        }
    }

    public void setTransactionType(byte[] bs) {
        int lo = stateLo;
        int step = lo + 17;
        stateHi = step % 128;
        if (step % 2 == 0) {
            transactionType = bs;
            if ((bs != null ? 38 : 26) == 38) {
                lo++;
                stateHi = lo % 128;
                if (lo % 2 != 0 ? bs.length > 0 : (bs.length > 0 ? 97 : 90) == 97) {
                    fieldCount++;
                }
            }
            return;
        }
        transactionType = bs;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setPinBlock(byte[] pinBlock) {
        this.pinBlock = pinBlock;
        if (pinBlock != null && (pinBlock.length > 0 ? 1 : 0) != 0) {
            int step = stateHi + 59;
            stateLo = step % 128;
            fieldCount = (step % 2 == 0 ? 61 : 3) != 3 ? fieldCount << 0 : fieldCount + 1;
        }
        int step = stateHi + 99;
        stateLo = step % 128;
        int parity = step % 2;
    }

    public void setTerminalId(byte[] terminalId) {
        int step = stateLo + 75;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        this.terminalId = terminalId;
        if ((terminalId != null ? 0 : 1) != 1) {
            rest += 21;
            stateLo = rest % 128;
            int restParity = rest % 2;
            if ((terminalId.length > 0 ? 56 : 24) == 56) {
                fieldCount++;
            }
        }
    }

    public void setChallenge(byte[] bs) {
        if ((bs != null ? 0 : 1) == 0) {
            int step = stateHi + 39;
            stateLo = step % 128;
            int parity = step % 2;
            if ((bs.length == 0 ? 1 : 0) != 1) {
                challenge = (byte[]) bs.clone();
                fieldCount++;
                int next = stateLo + 47;
                stateHi = next % 128;
                int nextParity = next % 2;
                return;
            }
        }
        challenge = new byte[0];
    }

    public void setIpkRemainder(byte[] bs) {
        ipkRemainder = bs;
        if ((bs != null ? 1 : 0) != 1) {
            return;
        }
        int lo = stateLo;
        int step = lo + 57;
        stateHi = step % 128;
        int parity = step % 2;
        if (bs.length > 0) {
            fieldCount++;
            lo += 55;
            stateHi = lo % 128;
            int loParity = lo % 2;
        }
    }

    public void setPadding(byte[] padding) {
        int lo = stateLo;
        int step = lo + 63;
        stateHi = step % 128;
        int branch = step % 2 != 0 ? 83 : 24;
        int zero = 0;
        if (branch != 83) {
            cardRecord.padding = padding;
            if (padding == null) {
                return;
            }
        } else {
            cardRecord.padding = padding;
            if ((padding != null ? 1 : 0) != 1) {
                return;
            }
        }
        int next = lo + 63;
        stateHi = next % 128;
        int nextParity = next % 2;
        if ((padding.length <= 0 ? 1 : zero) == 0) {
            fieldCount++;
            lo += 123;
            stateHi = lo % 128;
            int loParity = lo % 2;
            return;
        }
    }

    public void setPanSequence(byte[] bs) {
        int hi = stateHi;
        int step = hi + 45;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 40 : 30) != 40 ? (bs != null ? 64 : 74) == 64 : (bs != null ? 1 : 0) != 0) {
            hi += 19;
            stateLo = hi % 128;
            int hiParity = hi % 2;
            if (bs.length != 0) {
                panSequence = (byte[]) bs.clone();
                fieldCount++;
                return;
            }
        }
        panSequence = new byte[0];
    }

    public void setFci(byte[] bs) {
        int step = stateHi + 107;
        stateLo = step % 128;
        if (((step % 2 == 0 ? 98 : 89) != 89 ? bs != null : (bs != null ? 80 : 72) != 72) && bs.length != 0) {
            fci = (byte[]) bs.clone();
            fieldCount++;
        } else {
            fci = new byte[0];
        }
        int next = stateHi + 7;
        stateLo = next % 128;
        int nextParity = next % 2;
    }

    public void setRecordData(byte[] bs) {
        int step = stateHi + 57;
        stateLo = step % 128;
        int parity = step % 2;
        cardRecord.setData(bs);
        if ((bs != null ? 0 : 1) != 1 && (bs.length > 0 ? 25 : 5) == 25) {
            fieldCount++;
            int next = stateLo + 51;
            stateHi = next % 128;
            int nextParity = next % 2;
        }
    }

    public void setSessionData(byte[] bs) {
        if ((bs != null ? 55 : 44) != 44) {
            int step = stateLo + 93;
            stateHi = step % 128;
            if ((step % 2 != 0 ? 49 : 56) != 56 ? bs.length != 0 : bs.length != 0) {
                sessionData = (byte[]) bs.clone();
                fieldCount++;
                return;
            }
        }
        sessionData = new byte[0];
        int step = stateLo + 37;
        stateHi = step % 128;
        int parity = step % 2;
    }

    public byte[] getTrack2Data() {
        int step = stateLo + 91;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        byte[] track2Data = this.track2Data;
        if (track2Data != null) {
            rest += 43;
            stateLo = rest % 128;
            if ((rest % 2 == 0 ? 0 : 1) == 0) {
                int length = track2Data.length;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((track2Data.length == 0 ? 1 : 0) != 1) {
                return (byte[]) track2Data.clone();
            }
        }
        byte[] empty = new byte[0];
        int next = stateLo + 31;
        stateHi = next % 128;
        int nextParity = next % 2;
        return empty;
    }

    public void setCounter(int counter) {
        int step = stateLo + 3;
        stateHi = step % 128;
        int count;
        if ((step % 2 != 0 ? 82 : 3) != 82) {
            this.counter = counter;
            count = fieldCount + 1;
        } else {
            this.counter = counter;
            count = fieldCount - 1;
        }
        fieldCount = count;
        int next = stateLo + 65;
        stateHi = next % 128;
        int nextParity = next % 2;
    }

    public void setDolResponse(byte[] bs) {
        int step = stateHi + 83;
        int rest = step % 128;
        stateLo = rest;
        if (step % 2 != 0) {
            dolResponse = bs;
            if (bs != null && bs.length > 0) {
                int next = rest + 101;
                stateHi = next % 128;
                fieldCount = (next % 2 != 0 ? 1 : 0) != 0 ? fieldCount - 0 : fieldCount + 1;
            }
            rest += 37;
            stateHi = rest % 128;
            int restParity = rest % 2;
            return;
        }
        dolResponse = bs;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setRecordTrailer(byte[] bs) {
        int step = stateHi + 119;
        stateLo = step % 128;
        int parity = step % 2;
        cardRecord.setTrailer(bs);
        if ((bs != null ? 0 : 1) != 1) {
            int next = stateHi + 53;
            stateLo = next % 128;
            if ((next % 2 == 0 ? 62 : 6) != 62 ? (bs.length > 0 ? 17 : 12) == 17 : bs.length > 0) {
                fieldCount++;
            }
        }
    }

    public void setPinTryCounter(byte[] bs) {
        pinTryCounter = bs;
        int zero = 0;
        if ((bs != null ? 0 : 1) != 1 && bs.length > 0) {
            int step = stateHi + 105;
            stateLo = step % 128;
            int branch = step % 2 == 0 ? 53 : zero;
            int count = this.fieldCount;
            this.fieldCount = branch != 0 ? count % 1 : count + 1;
        }
        int step = stateLo + 7;
        stateHi = step % 128;
        int parity = step % 2;
    }

    static void initConstants() {
        keyMask = 1583294264751774775L;
        keyChars = new char[]{};
    }

    public FrameBuilder[] getDataObjects() {
        int hi = stateHi;
        int step = hi + 107;
        stateLo = step % 128;
        int parity = step % 2;
        FrameBuilder[] dataObjects = this.dataObjects;
        int next = hi + 61;
        stateLo = next % 128;
        int nextParity = next % 2;
        return dataObjects;
    }

    public byte[] getRecordVersion() {
        int step = stateHi + 105;
        stateLo = step % 128;
        int parity = step % 2;
        byte[] version = cardRecord.getVersion();
        int next = stateHi + 39;
        stateLo = next % 128;
        if ((next % 2 == 0 ? 75 : 28) != 75) {
            return version;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public PacketBuilder[] getRecordArray() {
        int hi = stateHi;
        int step = hi + 31;
        stateLo = step % 128;
        int parity = step % 2;
        PacketBuilder[] recordArray = this.recordArray;
        int next = hi + 45;
        stateLo = next % 128;
        int nextParity = next % 2;
        return recordArray;
    }

    public void setRecordPayload(byte[] recordPayload) {
        int step = stateHi + 87;
        int rest = step % 128;
        stateLo = rest;
        int branch = step % 2 == 0 ? 78 : 67;
        this.recordPayload = recordPayload;
        if (branch != 78) {
            rest += 53;
            stateHi = rest % 128;
            int restParity = rest % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getSignedStaticData() {
        int step = stateHi + 69;
        int rest = step % 128;
        stateLo = rest;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            byte[] data = signedStaticData;
            rest += 121;
            stateHi = rest % 128;
            int restParity = rest % 2;
            return data;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public PacketBuilder getCardRecord() {
        int step = stateLo + 125;
        int rest = stateHi = step % 128;
        int parity = step % 2;
        PacketBuilder record = cardRecord;
        int next = rest + 7;
        stateLo = next % 128;
        if ((next % 2 == 0 ? 43 : 58) != 43) {
            return record;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getTrack2Equiv() {
        int step = stateHi + 123;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 58 : 65) != 65) {
            return track2Equiv;
        }
        return track2Equiv;
    }

    public void setRecordArray(PacketBuilder[] recordArray) {
        int hi = stateHi;
        int step = hi + 103;
        stateLo = step % 128;
        int parity = step % 2;
        this.recordArray = recordArray;
        int next = hi + 107;
        stateLo = next % 128;
        if ((next % 2 == 0 ? 97 : 27) == 27) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setDataObjects(FrameBuilder[] dataObjects) {
        int lo = stateLo;
        int step = lo + 89;
        stateHi = step % 128;
        int branch = step % 2 != 0 ? 60 : 32;
        this.dataObjects = dataObjects;
        if (branch != 60) {
            int next = lo + 1;
            stateHi = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void importTlv(byte[] bs) {
        int step = stateLo + 73;
        stateHi = step % 128;
        parseTlv(bs, (step % 2 != 0 ? 43 : 75) != 75);
    }

    public byte[] getPinTryCounter() {
        int step = stateHi + 11;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 93 : 60) == 60) {
            return pinTryCounter;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void readTlv(byte[] bs) {
        int step = stateLo + 111;
        stateHi = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            parseTlv(bs, false);
            return;
        }
        parseTlv(bs, true);
    }

    public TlvEncoder getTagMap() {
        int step = stateLo + 105;
        int rest = stateHi = step % 128;
        int parity = step % 2;
        TlvEncoder tagMap = this.tagMap;
        int next = rest + 75;
        stateLo = next % 128;
        if ((next % 2 == 0 ? 73 : 56) == 56) {
            return tagMap;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getTerminalVerif() {
        int hi = stateHi;
        int step = hi + 79;
        stateLo = step % 128;
        int parity = step % 2;
        byte[] data = terminalVerif;
        int next = hi + 87;
        stateLo = next % 128;
        int nextParity = next % 2;
        return data;
    }

    public byte[] getIssuerAuthData() {
        int step = stateHi + 81;
        int rest = stateLo = step % 128;
        int parity = step % 2;
        byte[] data = issuerAuthData;
        int next = rest + 97;
        stateHi = next % 128;
        int nextParity = next % 2;
        return data;
    }

    public byte[] getServiceCode() {
        int hi = stateHi;
        int step = hi + 117;
        stateLo = step % 128;
        if (step % 2 == 0) {}
        byte[] data = serviceCode;
        hi += 109;
        stateLo = hi % 128;
        int hiParity = hi % 2;
        return data;
    }

    public byte[] getTrack1() {
        int step = stateLo + 19;
        int rest = step % 128;
        stateHi = rest;
        int parity = step % 2;
        byte[] track1 = this.track1;
        rest += 37;
        stateLo = rest % 128;
        if ((rest % 2 != 0 ? 0 : 1) == 0) {
            return track1;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getUnpredictableNumber() {
        int lo = stateLo;
        int step = lo + 77;
        stateHi = step % 128;
        if ((step % 2 != 0 ? 46 : 17) == 17) {
            byte[] data = unpredictableNumber;
            lo += 3;
            stateHi = lo % 128;
            int loParity = lo % 2;
            return data;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setSecondaryRecord(PacketBuilder secondaryRecord) {
        int step = stateHi + 37;
        int rest = step % 128;
        stateLo = rest;
        if (step % 2 == 0) {}
        this.secondaryRecord = secondaryRecord;
        rest += 63;
        stateHi = rest % 128;
        int restParity = rest % 2;
    }

    public byte[] getRecordBody() {
        int step = stateLo + 117;
        stateHi = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            byte[] body = cardRecord.getBody();
            int next = stateLo + 57;
            stateHi = next % 128;
            int nextParity = next % 2;
            return body;
        }
        cardRecord.getBody();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getPan() {
        int hi = stateHi;
        int step = hi + 57;
        stateLo = step % 128;
        int parity = step % 2;
        byte[] data = pan;
        int next = hi + 11;
        stateLo = next % 128;
        int nextParity = next % 2;
        return data;
    }

    public byte[] getAltIssuerData() {
        int lo = stateLo;
        int step = lo + 31;
        stateHi = step % 128;
        if (step % 2 != 0) {}
        byte[] data = altIssuerData;
        lo += 83;
        stateHi = lo % 128;
        int loParity = lo % 2;
        return data;
    }

    public byte[] getAppId() {
        int step = stateLo + 13;
        int rest = stateHi = step % 128;
        int parity = step % 2;
        byte[] data = appId;
        int next = rest + 43;
        stateLo = next % 128;
        int nextParity = next % 2;
        return data;
    }

    public byte[] getFileControl() {
        int step = stateHi + 67;
        stateLo = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            return fileControl;
        }
        return fileControl;
    }

    public byte[] getRecordNonce() {
        int step = stateHi + 91;
        stateLo = step % 128;
        int parity = step % 2;
        byte[] nonce = cardRecord.getNonce();
        int next = stateLo + 27;
        stateHi = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return nonce;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public PacketBuilder getSecondaryRecord() {
        int lo = stateLo;
        int step = lo + 85;
        stateHi = step % 128;
        int parity = step % 2;
        PacketBuilder record = this.secondaryRecord;
        int next = lo + 65;
        stateHi = next % 128;
        int nextParity = next % 2;
        return record;
    }
}

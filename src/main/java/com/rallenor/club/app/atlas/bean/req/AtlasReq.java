/*
 * Holds the query parameters for an atlas request. The object is built only through
 * AtlasReqBuilder, whose chained setters collect the values and whose build passes them to the
 * package-private constructor. The fields have getters but no setters. check() returns true when
 * the request is invalid: atlasType is 0, gameId is empty, ministerType is set but outside 1 to 4,
 * or index is 0.
 */
package com.rallenor.club.app.atlas.bean.req;

import com.rallenor.club.utils.StringUtils;

/**
 * 资料库请求参数
 */
public class AtlasReq {

    /**
     * 0 is the int default and check treats it as unset.
     */
    private int atlasType;
    // 游戏id
    private String gameId;
    /**
     * dynastyStr, levelStr and eventStr are optional and are never checked.
     */
    private String dynastyStr;
    private String levelStr;
    private String eventStr;
    // 为null或取值1-4
    private Integer ministerType;
    /**
     * check rejects only 0, so a negative index passes.
     */
    private int index;

    /**
     * Package-private, so code outside this package must go through builder().
     */
    AtlasReq(
            final int atlasType, final String gameId,
            final String dynastyStr, final String levelStr,
            final String eventStr, final Integer ministerType,
            final int index
    ) {
        this.atlasType = atlasType;
        this.gameId = gameId;
        this.dynastyStr = dynastyStr;
        this.levelStr = levelStr;
        this.eventStr = eventStr;
        this.ministerType = ministerType;
        this.index = index;
    }

    public static AtlasReqBuilder builder() {
        return new AtlasReqBuilder();
    }

    public int getAtlasType() {
        return atlasType;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDynastyStr() {
        return dynastyStr;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public String getEventStr() {
        return eventStr;
    }

    public Integer getMinisterType() {
        return ministerType;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 检测ministerType的合法性
     *
     * @return 不合法返回true 合法返回false
     */
    private boolean checkMinisterType() {
        // ministerType可以为null
        // 不为null时取值范围为1-4
        return ministerType != null && (ministerType < 1 || ministerType > 4);
    }

    /**
     * 检测必填参数合法性
     *
     * @return 不合法返回true 合法返回false
     */
    public boolean check() {
        // Note the inverted result: true means invalid. Example: atlasType 1, gameId "g",
        // ministerType null, index 1 gives false; the same with ministerType 5 gives true.
        return atlasType == 0 || StringUtils.isEmpty(gameId) || checkMinisterType() || index == 0;
    }

    /**
     * Every field starts at 0 or null, so a build without atlasType or index yields a request that
     * check rejects.
     */
    public static class AtlasReqBuilder {
        private int atlasType;
        private String gameId;
        private String dynastyStr;
        private String levelStr;
        private String eventStr;
        private Integer ministerType;
        private int index;

        AtlasReqBuilder() {
        }

        public AtlasReqBuilder atlasType(final int atlasType) {
            this.atlasType = atlasType;
            return this;
        }

        /**
         * build does no validation; callers must call check on the result.
         */
        public AtlasReq build() {
            return new AtlasReq(
                    atlasType, gameId, dynastyStr,
                    levelStr, eventStr, ministerType,
                    index
            );
        }

        public AtlasReqBuilder dynastyStr(final String dynastyStr) {
            this.dynastyStr = dynastyStr;
            return this;
        }

        public AtlasReqBuilder eventStr(final String eventStr) {
            this.eventStr = eventStr;
            return this;
        }

        public AtlasReqBuilder gameId(final String gameId) {
            this.gameId = gameId;
            return this;
        }

        public AtlasReqBuilder index(final int index) {
            this.index = index;
            return this;
        }

        public AtlasReqBuilder levelStr(final String levelStr) {
            this.levelStr = levelStr;
            return this;
        }

        public AtlasReqBuilder ministerType(final Integer ministerType) {
            this.ministerType = ministerType;
            return this;
        }

        @Override
        public String toString() {
            // Lists every collected field, nulls included, for logging a builder's state.
            return "AtlasReq.AtlasReqBuilder(atlasType=" + this.atlasType + ", gameId=" + this.gameId + ", dynastyStr=" + this.dynastyStr + ", levelStr=" + this.levelStr + ", eventStr=" + this.eventStr + ", ministerType=" + this.ministerType + ", index=" + this.index + ")";
        }
    }
}
